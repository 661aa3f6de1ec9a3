package ajnx.core;

/**
 * How often a monitored node is looked at.
 */
public class Interval {

}
