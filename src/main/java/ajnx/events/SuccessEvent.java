package ajnx.events;

/**
 * A change of a node that the server took.
 */
public class SuccessEvent<Type> {

}
