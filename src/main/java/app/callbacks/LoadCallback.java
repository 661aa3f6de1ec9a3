/*
 * Receives the outcome of a load: a loaded result, a node that is undefined, a refusal for lack of
 * authorization, or a failure.
 */
package app.callbacks;

import ajnx.event.UnauthorizedEvent;
import app.results.LoadedResult;
import app.results.UndefinedResult;

public abstract class LoadCallback {

    public abstract void onLoaded(LoadedResult<Object> result);

    public abstract void onUndefined(UndefinedResult result);

    public abstract void onUnauthorized(UnauthorizedEvent event);

    public abstract void onFailure(Throwable t);

}
