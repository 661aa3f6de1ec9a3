/*
 * Turns each commit-related event into a response built by the shared ResponseFactory instance and
 * forwards it to one response listener. Every outcome (moved, committed, done, validation failure,
 * error) reaches the caller as a response object rather than as a direct listener call.
 */
package nx.remote.messages.v01;

import app.versions.sync.VersionListener;

import ajnx.response.ResponseListener;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.remote.messages.ResponseFactory;
import nx.sync.Authorization;
import nx.versions.nodes.v01.ChainedVersionData;

class CommitCallback implements VersionListener {
	final ResponseListener callback;
	final CommitMessageData message;
	CommitCallback(CommitMessageData message, ResponseListener callback){
		this.message = message;
		this.callback = callback;
	}
	@Override
	public void onVersionMoved(Reference<ChainedVersionData> oldVersion, int noOfRemovedVersions, Reference<ChainedVersionData> version) {
		callback.onResponse(ResponseFactory.getInstance().createMoved(oldVersion, noOfRemovedVersions, version));
	}
	@Override
	public void onError(Throwable throwable) {
		// The error response is tagged with the version carried by the original commit request,
		// not with anything taken from the throwable.
		callback.onResponse(ResponseFactory.getInstance().createError(message.version, throwable));
	}
	@Override
	public void onValidationFailed(ChainedVersionData version, ValidationMessage message) {
		callback.onResponse(ResponseFactory.getInstance().createValidationFailed(version, message));
	}
	@Override
	public void onDone() {
		callback.onResponse(ResponseFactory.getInstance().createDone());
	}
	@Override
	public void onUnauthorizedPush(Authorization authorization, String exceptionMessage) {
		// Unlike the other events, an unauthorized push produces no response and throws instead.
		throw new RuntimeException("Cannot push unauthorized messages: ["+exceptionMessage+"]");
	}
	@Override
	public void onCommitted() {
		callback.onResponse( ResponseFactory.getInstance().createCommitted());
	}
}
