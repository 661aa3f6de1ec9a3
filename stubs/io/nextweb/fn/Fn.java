package io.nextweb.fn;

/**
 * Stands in for the host's helpers of results.
 */
public final class Fn {

    public static ExceptionResult exception(final Object origin, final Throwable exception) {
        return new ExceptionResult(origin, exception);
    }

    private Fn() {
    }

}
