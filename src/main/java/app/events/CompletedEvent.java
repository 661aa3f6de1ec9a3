package app.events;

/**
 * The work of a context is done.
 */
public class CompletedEvent {

}
