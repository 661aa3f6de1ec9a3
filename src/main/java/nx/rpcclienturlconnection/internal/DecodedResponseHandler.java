/*
 * Forwards the outcome of decoding one reply to the ResponseCallback held by the
 * ResponseBytesHandler that started the decode. A decoded response list goes to onSuccess and a
 * decode error goes to onFailure.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import nx.remote.messages.RemoteResponse;

class DecodedResponseHandler implements ResponseListener {

    final ResponseBytesHandler handler;

    @Override
    public void onResponse(final List<RemoteResponse> response) {

        handler.callback.onSuccess(response);
    }

    @Override
    public void onError(final Throwable t) {
        handler.callback.onFailure(t);
    }

    DecodedResponseHandler(final ResponseBytesHandler handler) {
        super();
        this.handler = handler;
    }

}
