/*
 * Runs after a session commit succeeds. It ignores the Success value and submits a StartTask to
 * the session's executor. The task can reach the session, value request and callback through this
 * closure.
 */
package ajnx.nodes;

import io.nextweb.fn.Closure;
import io.nextweb.fn.Success;
import io.nextweb.operations.callbacks.Callback;

import ajnx.core.SessionHolder;

final class SessionCommitClosure implements Closure {
    final SessionHolder session;
    final ValueRequest request;
    final Callback callback;

    SessionCommitClosure(SessionHolder session, ValueRequest request,
            Callback callback) {
        super();
        this.session = session;
        this.request = request;
        this.callback = callback;
    }

    public void onCommitted(Success commitSuccess) {
        session.executor().submit(new StartTask(this));
    }

    @Override
    public void apply(Object value) {
        onCommitted((Success) value);
    }
}
