/*
 * Runs the decorated result once, on the first get, and keeps its outcome as an action that can be
 * replayed. Callbacks that arrive before the outcome wait in a list. done stores the outcome, then
 * tells the waiting callbacks outside the lock, and callbacks that arrive later are told at once.
 * The closure form wraps the closure in an EagerCallback with the listeners caught at call time.
 * The blocking form waits on a future, so an outcome other than a value comes out of join as an
 * exception.
 */
package ajnx.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import io.nextweb.Session;
import io.nextweb.fn.AsyncResult;
import io.nextweb.fn.Closure;
import io.nextweb.fn.ExceptionListener;
import io.nextweb.fn.ExceptionResult;
import io.nextweb.fn.Result;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.EagerCallback;
import io.nextweb.operations.exceptions.ExceptionManager;
import io.nextweb.operations.exceptions.ImpossibleListener;
import io.nextweb.operations.exceptions.ImpossibleResult;
import io.nextweb.operations.exceptions.UnauthorizedListener;
import io.nextweb.operations.exceptions.UnauthorizedResult;
import io.nextweb.operations.exceptions.UndefinedListener;
import io.nextweb.operations.exceptions.UndefinedResult;

/**
 * Stands in for the host's result: the decorated result runs when first got; its outcome is kept
 * and told to every caller.
 */
public class ResultImpl<ResultType> implements Result<ResultType> {

    private final ExceptionManager exceptionManager;

    protected final Session session;

    private final AsyncResult<ResultType> decorated;

    private final List<Callback<ResultType>> waiting = new ArrayList<Callback<ResultType>>();

    private boolean started;

    private Consumer<Callback<ResultType>> outcome;

    private ExceptionListener exceptionListener;

    private ImpossibleListener impossibleListener;

    private UnauthorizedListener unauthorizedListener;

    private UndefinedListener undefinedListener;

    @Override
    public Result<ResultType> catchImpossible(final ImpossibleListener listener) {
        this.impossibleListener = listener;
        return this;
    }

    @Override
    public Result<ResultType> catchUndefined(final UndefinedListener listener) {
        this.undefinedListener = listener;
        return this;
    }

    @Override
    public Result<ResultType> catchUnauthorized(final UnauthorizedListener listener) {
        this.unauthorizedListener = listener;
        return this;
    }

    @Override
    public Result<ResultType> catchExceptions(final ExceptionListener listener) {
        this.exceptionListener = listener;
        return this;
    }

    @Override
    public ExceptionManager getExceptionManager() {
        return exceptionManager;
    }

    @Override
    public AsyncResult<ResultType> getDecoratedResult() {
        return decorated;
    }

    @Override
    public void get(final Callback<ResultType> callback) {
        final Consumer<Callback<ResultType>> known;
        synchronized (this) {
            known = outcome;
            if (known == null) {
                waiting.add(callback);
                if (started) {
                    return;
                }
                started = true;
            }
        }
        if (known != null) {
            known.accept(callback);
            return;
        }
        decorated.get(new Callback<ResultType>() {

            @Override
            public void onSuccess(final ResultType result) {
                done(told -> told.onSuccess(result));
            }

            @Override
            public void onFailure(final ExceptionResult exceptionResult) {
                done(told -> told.onFailure(exceptionResult));
            }

            @Override
            public void onImpossible(final ImpossibleResult impossibleResult) {
                done(told -> told.onImpossible(impossibleResult));
            }

            @Override
            public void onUnauthorized(final UnauthorizedResult unauthorizedResult) {
                done(told -> told.onUnauthorized(unauthorizedResult));
            }

            @Override
            public void onUndefined(final UndefinedResult undefinedResult) {
                done(told -> told.onUndefined(undefinedResult));
            }
        });
    }

    private void done(final Consumer<Callback<ResultType>> outcome) {
        final List<Callback<ResultType>> told;
        synchronized (this) {
            this.outcome = outcome;
            told = new ArrayList<Callback<ResultType>>(waiting);
            waiting.clear();
        }
        for (final Callback<ResultType> callback : told) {
            outcome.accept(callback);
        }
    }

    /**
     * Outcomes other than the value go to the listeners caught, else to the exception manager.
     */
    @Override
    public void get(final Closure<ResultType> closure) {
        get(new EagerCallback<ResultType>(null, exceptionManager, closure).catchExceptions(exceptionListener)
                .catchImpossible(impossibleListener).catchUnauthorized(unauthorizedListener)
                .catchUndefined(undefinedListener));
    }

    @Override
    public ResultType get() {
        final CompletableFuture<ResultType> value = new CompletableFuture<ResultType>();
        get(new Callback<ResultType>() {

            @Override
            public void onSuccess(final ResultType result) {
                value.complete(result);
            }

            @Override
            public void onFailure(final ExceptionResult exceptionResult) {
                value.completeExceptionally(exceptionResult.exception());
            }

            @Override
            public void onImpossible(final ImpossibleResult impossibleResult) {
                value.completeExceptionally(new IllegalStateException("Impossible: " + impossibleResult.cause()));
            }

            @Override
            public void onUnauthorized(final UnauthorizedResult unauthorizedResult) {
                value.completeExceptionally(
                        new IllegalStateException("Unauthorized: " + unauthorizedResult.getMessage()));
            }

            @Override
            public void onUndefined(final UndefinedResult undefinedResult) {
                value.completeExceptionally(new IllegalStateException("Undefined."));
            }
        });
        return value.join();
    }

    public ResultImpl(final ExceptionManager exceptionManager, final Session session,
            final AsyncResult<ResultType> decorated) {
        this.exceptionManager = exceptionManager;
        this.session = session;
        this.decorated = decorated;
    }

}
