package io.nextweb.common;

/**
 * Stands in for the host's monitoring intervals.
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
