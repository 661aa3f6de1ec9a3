/*
 * The catch methods set fields and return this, so they can be chained after construction, and a
 * later call replaces the earlier listener. When the callback is null, as CallbackFactory and
 * ResultImpl pass it, an outcome with no caught listener goes straight to the exception manager.
 */
package io.nextweb.operations.callbacks;

import io.nextweb.fn.Closure;
import io.nextweb.fn.ExceptionListener;
import io.nextweb.fn.ExceptionResult;
import io.nextweb.operations.exceptions.ExceptionManager;
import io.nextweb.operations.exceptions.ImpossibleListener;
import io.nextweb.operations.exceptions.ImpossibleResult;
import io.nextweb.operations.exceptions.UnauthorizedListener;
import io.nextweb.operations.exceptions.UnauthorizedResult;
import io.nextweb.operations.exceptions.UndefinedListener;
import io.nextweb.operations.exceptions.UndefinedResult;

/**
 * Stands in for the host's callback that gives the value to a closure; each other outcome goes to
 * its listener if one is caught, else to the callback if one is given, else to the exception
 * manager.
 */
public class EagerCallback<ResultType> implements Callback<ResultType> {

    private final Callback<ResultType> callback;

    private final ExceptionManager exceptionManager;

    private final Closure<ResultType> closure;

    private ExceptionListener exceptionListener;

    private ImpossibleListener impossibleListener;

    private UnauthorizedListener unauthorizedListener;

    private UndefinedListener undefinedListener;

    public EagerCallback<ResultType> catchExceptions(final ExceptionListener listener) {
        this.exceptionListener = listener;
        return this;
    }

    public EagerCallback<ResultType> catchImpossible(final ImpossibleListener listener) {
        this.impossibleListener = listener;
        return this;
    }

    public EagerCallback<ResultType> catchUnauthorized(final UnauthorizedListener listener) {
        this.unauthorizedListener = listener;
        return this;
    }

    public EagerCallback<ResultType> catchUndefined(final UndefinedListener listener) {
        this.undefinedListener = listener;
        return this;
    }

    @Override
    public void onSuccess(final ResultType result) {
        closure.apply(result);
    }

    @Override
    public void onFailure(final ExceptionResult exceptionResult) {
        if (exceptionListener != null) {
            exceptionListener.onFailure(exceptionResult);
        } else if (callback != null) {
            callback.onFailure(exceptionResult);
        } else {
            exceptionManager.onFailure(exceptionResult);
        }
    }

    @Override
    public void onImpossible(final ImpossibleResult impossibleResult) {
        if (impossibleListener != null) {
            impossibleListener.onImpossible(impossibleResult);
        } else if (callback != null) {
            callback.onImpossible(impossibleResult);
        } else {
            exceptionManager.onImpossible(impossibleResult);
        }
    }

    @Override
    public void onUnauthorized(final UnauthorizedResult unauthorizedResult) {
        if (unauthorizedListener != null) {
            unauthorizedListener.onUnauthorized(unauthorizedResult);
        } else if (callback != null) {
            callback.onUnauthorized(unauthorizedResult);
        } else {
            exceptionManager.onUnauthorized(unauthorizedResult);
        }
    }

    @Override
    public void onUndefined(final UndefinedResult undefinedResult) {
        if (undefinedListener != null) {
            undefinedListener.onUndefined(undefinedResult);
        } else if (callback != null) {
            callback.onUndefined(undefinedResult);
        } else {
            exceptionManager.onUndefined(undefinedResult);
        }
    }

    public EagerCallback(final Callback<ResultType> callback, final ExceptionManager exceptionManager,
            final Closure<ResultType> closure) {
        this.callback = callback;
        this.exceptionManager = exceptionManager;
        this.closure = closure;
    }

}
