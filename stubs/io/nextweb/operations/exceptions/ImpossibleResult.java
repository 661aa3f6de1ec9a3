package io.nextweb.operations.exceptions;

/**
 * Stands in for the host's outcome of work that cannot be done: where, and why.
 */
public class ImpossibleResult {

    private final Object origin;

    private final Object cause;

    public Object origin() {
        return origin;
    }

    public Object cause() {
        return cause;
    }

    public ImpossibleResult(final Object origin, final Object cause) {
        this.origin = origin;
        this.cause = cause;
    }

}
