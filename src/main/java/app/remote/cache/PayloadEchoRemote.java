/*
 * Connection that answers every batch immediately on the calling thread: for each DummyMessageData
 * it returns a DummyResponseData with the same payload, in the same order as the messages.
 */
package app.remote.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.DummyMessageData;
import nx.remote.messages.v01.DummyResponseData;

public class PayloadEchoRemote implements RemoteConnection {

	@Override
	public void send(final List<RemoteMessage> messages,
			final ResponseCallback<RemoteResponse> callback) {
		
		final List<RemoteResponse> responses = 
				new ArrayList<RemoteResponse>(messages.size());
		
		for (final RemoteMessage message : messages) {
			// Every message must be a DummyMessageData; any other type throws ClassCastException
			// before the callback is reached.
			final Serializable payload = ((DummyMessageData)message).payload;
			
			final DummyResponseData response = new DummyResponseData();
			response.payload = payload;
			
			responses.add(response);
		}
		
		callback.onSuccess(responses);
		
	}

}
