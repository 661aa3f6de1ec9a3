package io.nextweb.operations.exceptions;

/**
 * Stands in for the host's outcome of a request the server refused: where, and why.
 */
public class UnauthorizedResult {

    private final Object origin;

    private final String message;

    public Object origin() {
        return origin;
    }

    public String getMessage() {
        return message;
    }

    public UnauthorizedResult(final Object origin, final String message) {
        this.origin = origin;
        this.message = message;
    }

}
