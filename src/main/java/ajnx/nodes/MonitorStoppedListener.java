package ajnx.nodes;

import app.callbacks.VoidCallback;
import io.nextweb.fn.Fn;
import io.nextweb.fn.Success;

/**
 * Tells the stop's callback that the monitor's handle stopped, or why it did not.
 */
class MonitorStoppedListener extends VoidCallback {

    final MonitorStopTask task;

    MonitorStoppedListener(final MonitorStopTask task) {
        super();
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess() {
        task.callback.onSuccess(Success.INSTANCE);
    }

    @Override
    public void onError(final Throwable error) {
        task.callback.onFailure(Fn.exception(this, error));
    }

}
