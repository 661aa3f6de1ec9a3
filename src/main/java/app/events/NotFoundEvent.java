package app.events;

/**
 * The node looked up does not exist.
 */
public class NotFoundEvent {

}
