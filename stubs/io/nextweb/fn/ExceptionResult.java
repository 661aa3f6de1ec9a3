package io.nextweb.fn;

/**
 * Stands in for the host's failure: what failed, and where.
 */
public class ExceptionResult {

    private final Object origin;

    private final Throwable exception;

    public Object origin() {
        return origin;
    }

    public Throwable exception() {
        return exception;
    }

    public ExceptionResult(final Object origin, final Throwable exception) {
        this.origin = origin;
        this.exception = exception;
    }

}
