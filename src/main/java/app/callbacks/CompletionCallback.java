/*
 * Receives the end of a context's work: completion with an event, or an error.
 */
package app.callbacks;

import app.events.CompletedEvent;

public abstract class CompletionCallback {

    public abstract void onComplete(CompletedEvent event);

    public abstract void onError(Throwable error);

}
