/*
 * Wraps one message's response slot. Once the slot receives a response or an error,
 * AuthorizingRemote.dispatchFrom continues with the next message, which chains the messages of a
 * batch into a strict sequence.
 */
package app.auth;

import java.util.List;

import ajnx.callbacks.ResponseBatch;
import ajnx.response.ResponseListener;
import ajnx.core.ValueInfo;
import nx.remote.messages.RemoteResponse;

class MessageResponseCallback implements ResponseListener<RemoteResponse> {
    final AuthorizingRemote owner;

    final ResponseListener listener;

    final List messages;

    final int from;

    final ValueInfo context;

    final ResponseBatch responses;

    MessageResponseCallback(final AuthorizingRemote owner,
            final ResponseListener listener, final List messages,
            final int from, final ValueInfo context,
            final ResponseBatch responses) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.messages = messages;
        this.from = from;
        this.context = context;
        this.responses = responses;
    }

    @Override
    public void onResponse(final RemoteResponse data) {

        // The slot is filled before the next message is started.
        listener.onResponse(data);

        owner.dispatchFrom(messages, from + 1, context,
                responses);
    }

    @Override
    public void onError(final Throwable error) {

        // An error also moves on, so one failing message does not stop later messages from being
        // checked.
        listener.onError(error);

        owner.dispatchFrom(messages, from + 1, context,
                responses);

    }

}
