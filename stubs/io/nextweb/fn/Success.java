package io.nextweb.fn;

/**
 * Stands in for the host's outcome of work that gives no value.
 */
public final class Success {

    public static final Success INSTANCE = new Success();

    private Success() {
    }

}
