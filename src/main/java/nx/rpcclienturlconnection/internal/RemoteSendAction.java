/*
 * Sends a group's messages once a connection for its URL is ready. SendResponseCallback reads this
 * object's messages, callback and router to run applyResponses or report the failure.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteChannel;

class RemoteSendAction implements RemoteConnectionListener {

    final List                         messages;

    final ResponseCallback callback;

    final MessageRouter                  router;

    @Override
    public void onConnected(final RemoteChannel connection) {
        connection.send(messages, new SendResponseCallback(this));
    }

    RemoteSendAction(final MessageRouter router, final List messages, final ResponseCallback callback) {
        super();
        this.router = router;
        this.messages = messages;
        this.callback = callback;
    }

}
