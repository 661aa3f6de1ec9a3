package ajnx.nodes;

import app.callbacks.VoidCallback;
import io.nextweb.fn.Fn;
import io.nextweb.fn.Success;

/**
 * Tells the request's callback that the session committed, or why it did not.
 */
class StartCallback extends VoidCallback {

    final StartTask task;

    StartCallback(final StartTask task) {
        super();
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess() {
        task.owner.callback.onSuccess(Success.INSTANCE);
    }

    @Override
    public void onError(final Throwable error) {
        task.owner.callback.onFailure(Fn.exception(this, error));
    }

}
