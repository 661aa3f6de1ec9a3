package ajnx.event;

/**
 * The node a query was for does not exist.
 */
public class NoParentEvent {

}
