/*
 * Connection that splits each batch between two remotes by a filter: messages the filter accepts
 * go to the second remote, the rest go to the first. Each message keeps its position in the
 * original batch, and MessageSplitter sends the two parts and answers the caller. Closing closes
 * the first remote, then the second.
 */
package app.remote.cache;

import java.util.ArrayList;
import java.util.List;

import app.filters.Filter;
import ajnx.callbacks.ResponseCallback;
import de.mxro.server.CompletionCallback;
import nx.remote.ClosableRemoteConnection;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.server.utils.IndexedMessage;
import nx.server.utils.MessageSplitter;

public class SplittingRemote implements ClosableRemoteConnection {

	private final RemoteConnection firstRemote;
	private final RemoteConnection secondRemote;
	/**
	 * Accepting a message sends it to the second remote.
	 */
	private final Filter<RemoteMessage> splitPredicate;

	@Override
	public void send(final List<RemoteMessage> messages,
			final ResponseCallback<RemoteResponse> callback) {

		assert messages != null : "Passed messages should never be <null>.";

		final List<IndexedMessage> messagesFirst = new ArrayList<IndexedMessage>(
				messages.size());
		final List<IndexedMessage> messagesSecond = new ArrayList<IndexedMessage>(
				messages.size());

		// len is the last index; for an empty batch it is -1 and the loop does not run.
		for (int index = 0, len = messages.size() - 1; index <= len; index++) {

			final RemoteMessage message = messages.get(index);
			// Carries the message's position in the original batch along to MessageSplitter.
			final IndexedMessage indexedMessage = new IndexedMessage(
					index, message);

			if (splitPredicate.accepts(message)) {
				messagesSecond.add(indexedMessage);
			} else {
				messagesFirst.add(indexedMessage);
			}

		}

		MessageSplitter.send(messagesFirst, firstRemote, messagesSecond,
				secondRemote, callback);

	}

	@Override
	public void close(final CompletionCallback completion) {

		// The second remote is closed only after the first has closed successfully.
		if (firstRemote instanceof ClosableRemoteConnection) {
			((ClosableRemoteConnection) firstRemote).close(new SplittingCloseHandler(this, completion));
			return;
		} 
			
		closeSecondRemote(completion);

	}
	
	/**
	 * Closing the second remote is the last step, so completion comes from its close or, when it
	 * cannot be closed, at once.
	 */
	protected void closeSecondRemote(final CompletionCallback completion) {
		if (secondRemote instanceof ClosableRemoteConnection) {
			((ClosableRemoteConnection) secondRemote).close(completion);
		} else {
			completion.onSuccess();
			return;
		}
	}

	public SplittingRemote(final RemoteConnection firstRemote,
			final RemoteConnection secondRemote,
			final Filter<RemoteMessage> splitPredicate) {
		super();
		this.firstRemote = firstRemote;
		this.secondRemote = secondRemote;
		this.splitPredicate = splitPredicate;
	}
}
