package ajnx.core;

/**
 * How often a monitored node is looked at.
 */
public enum Interval {

    FAST(100);

    private final int milliseconds;

    public int getMilliseconds() {
        return milliseconds;
    }

    Interval(final int milliseconds) {
        this.milliseconds = milliseconds;
    }

}
