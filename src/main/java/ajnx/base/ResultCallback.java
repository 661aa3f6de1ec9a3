package ajnx.base;

import ajnx.event.NoParentEvent;
import ajnx.event.ResultEvent;
import ajnx.event.UnauthorizedEvent;

/**
 * Told how a query by reference ended: with the context that holds the result, without the node,
 * or refused.
 */
public abstract class ResultCallback extends BaseCallback {

    public abstract void onResult(ResultEvent<Object> resultEvent);

    public abstract void onNoParent(NoParentEvent resultEvent);

    public abstract void onUnauthorized(UnauthorizedEvent resultEvent);

}
