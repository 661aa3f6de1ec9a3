/*
 * Handles the result of running one commit message in a sequential commit. Either result adds one
 * response to the shared list and then asks the committer for the step at the next index. A failed
 * commit therefore never stops the later ones, and the list keeps the same order as the messages.
 */
package ajnx.local;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import ajnx.response.ResponseListener;

import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory;

class CommitStepCallback implements ResponseListener<RemoteResponse> {
  final SequentialCommitter owner;
  /* package */ final List responses;
  /* package */ final int endIndex;
  /* package */ final int nextIndex;
  /* package */ final List messages;
  /* package */ final ResponseCallback callback;
  /* package */ final CommitMessage message;

  CommitStepCallback(SequentialCommitter owner,
                     List responses,
                     int endIndex,
                     int nextIndex,
                     List messages,
                     ResponseCallback callback,
                     CommitMessage message)
  {
    this.owner    = owner;
    this.responses = responses;
    this.endIndex  = endIndex;
    this.nextIndex = nextIndex;
    this.messages  = messages;
    this.callback = callback;
    this.message = message;
  }

  @Override
  public void onResponse(RemoteResponse response)
  {
    responses.add(response);
    owner.commitStep(endIndex, nextIndex + 1, messages, responses, callback);
  }

  @Override
  public void onError(Throwable error)
  {
    // An execution error becomes an error response that carries this message's version data, so
    // this message still has its place in the list.
    responses.add(ResponseFactory.getInstance().createError(message.getVersionData(), error));
    owner.commitStep(endIndex, nextIndex + 1, messages, responses, callback);
  }
}
