/*
 * Counts down the batch's pending-preload counter when the load of a message's target ends,
 * whether the node is found or the load fails. Dispatch therefore begins only after every preload
 * has reported.
 */
package app.auth;

import ajnx.callbacks.CountingCallback;
import app.callbacks.LookupCallback;
import app.events.ValueFound;

class CompletionTask extends LookupCallback {
    final CountingCallback counter;

    final AuthorizingRemote owner;

    CompletionTask(final AuthorizingRemote owner,
            final CountingCallback pending) {
        super();
        this.owner = owner;
        this.counter = pending;
    }

    @Override
    public void onFound(final ValueFound<Object> found) {
        counter.countDown();
    }

    @Override
    public void onError(final Throwable error) {
        // A failed load still counts as done
        counter.countDown();
    }
}
