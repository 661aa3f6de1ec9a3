/*
 * Handles the reply to a group sent by RemoteSendAction. A response list goes, with the sent
 * messages and the caller's callback, to applyResponses. A failure goes to the callback unchanged;
 * here that callback is the FailoverCallback, which tries the next URL.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.messages.RemoteResponse;

class SendResponseCallback implements ResponseCallback<RemoteResponse> {

    final RemoteSendAction sendAction;

    @Override
    public void onSuccess(final List<RemoteResponse> response) {

        sendAction.router.applyResponses(sendAction.messages, response, sendAction.callback);
    }

    @Override
    public void onFailure(final Throwable throwable) {
        sendAction.callback.onFailure(throwable);
    }

    SendResponseCallback(final RemoteSendAction sendAction) {
        super();
        this.sendAction = sendAction;
    }

}
