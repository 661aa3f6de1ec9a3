package io.nextweb.operations.exceptions;

import io.nextweb.fn.ExceptionResult;

/**
 * Stands in for the host's exception manager: where outcomes go that nothing else takes; it
 * reports them on the error stream.
 */
public class ExceptionManager {

    public void onFailure(final ExceptionResult exceptionResult) {
        System.err.println("Failure in [" + exceptionResult.origin() + "]: " + exceptionResult.exception());
    }

    public void onImpossible(final ImpossibleResult impossibleResult) {
        System.err.println("Impossible in [" + impossibleResult.origin() + "]: " + impossibleResult.cause());
    }

    public void onUnauthorized(final UnauthorizedResult unauthorizedResult) {
        System.err.println("Unauthorized in [" + unauthorizedResult.origin() + "]: " + unauthorizedResult.getMessage());
    }

    public void onUndefined(final UndefinedResult undefinedResult) {
        System.err.println("Undefined: " + undefinedResult);
    }

}
