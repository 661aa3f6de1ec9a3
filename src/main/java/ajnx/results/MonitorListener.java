package ajnx.results;

/**
 * Told of the changes of a monitored node.
 */
public interface MonitorListener {

}
