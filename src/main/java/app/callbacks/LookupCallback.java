package app.callbacks;

import ajnx.event.UnauthorizedEvent;
import app.events.NotFoundEvent;
import app.events.ValueFound;

/**
 * Told whether a looked-up node was found; a node not found or refused is an error unless the
 * callback says otherwise.
 */
public abstract class LookupCallback {

    public abstract void onFound(ValueFound<Object> found);

    public abstract void onError(Throwable error);

    public void onNotFound(final NotFoundEvent event) {
        onError(new Exception("Node not found."));
    }

    public void onUnauthorized(final UnauthorizedEvent event) {
        onError(event.getCause());
    }

}
