package io.nextweb.fn;

import io.nextweb.operations.callbacks.Callback;

/**
 * Stands in for the host's asynchronous result: tells the callback its outcome.
 */
public interface AsyncResult<ResultType> {

    public void get(Callback<ResultType> callback);

}
