package ajnx.core;

/**
 * A running monitoring of a node.
 */
public interface MonitorHandle {

}
