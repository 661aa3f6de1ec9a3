package io.nextweb.operations.callbacks;

import io.nextweb.fn.ExceptionResult;
import io.nextweb.operations.exceptions.ImpossibleResult;
import io.nextweb.operations.exceptions.UnauthorizedResult;
import io.nextweb.operations.exceptions.UndefinedResult;

/**
 * Stands in for the host's callback: told the value, or why there is none.
 */
public interface Callback<ResultType> {

    public void onSuccess(ResultType result);

    public void onFailure(ExceptionResult exceptionResult);

    public void onImpossible(ImpossibleResult impossibleResult);

    public void onUnauthorized(UnauthorizedResult unauthorizedResult);

    public void onUndefined(UndefinedResult undefinedResult);

}
