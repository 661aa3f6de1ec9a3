package io.nextweb.fn;

import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.ExceptionManager;
import io.nextweb.operations.exceptions.ImpossibleListener;
import io.nextweb.operations.exceptions.UnauthorizedListener;
import io.nextweb.operations.exceptions.UndefinedListener;

/**
 * Stands in for the host's result: an asynchronous result that runs once, when first got, and
 * tells every caller its outcome; outcomes other than a value go to the listeners caught, else to
 * the caller's callback, else to the exception manager.
 */
public interface Result<ResultType> extends AsyncResult<ResultType> {

    public Result<ResultType> catchImpossible(ImpossibleListener listener);

    public Result<ResultType> catchUndefined(UndefinedListener listener);

    public Result<ResultType> catchUnauthorized(UnauthorizedListener listener);

    public Result<ResultType> catchExceptions(ExceptionListener listener);

    public ExceptionManager getExceptionManager();

    public AsyncResult<ResultType> getDecoratedResult();

    public void get(Closure<ResultType> closure);

    /**
     * Waits for the value; other outcomes are thrown.
     */
    public ResultType get();

}
