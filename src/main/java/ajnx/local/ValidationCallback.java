/*
 * Reacts to the validation result. If every step passes, all messages are committed. If a conflict
 * or invalid version is reported at an index, only the messages before that index are committed,
 * and a collector adds the remaining responses.
 */
package ajnx.local;

import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.ResponseCallback;
import app.versions.sync.ConflictListener;

import nx.persistence.validationmessages.ValidationMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory;
import nx.sync.VersionConflictType;
import nx.versions.nodes.v01.ChainedVersionData;

class ValidationCallback implements ConflictListener {
  final SequentialCommitter committer;
  final ResponseCallback callback;
  final List messages;

  ValidationCallback(SequentialCommitter committer,
                     List messages,
                     ResponseCallback callback)
  {
    this.committer = committer;
    this.messages  = messages;
    this.callback  = callback;
  }

  @Override
  public void onConflictsResolved() {
    // For an empty list, last is -1, so the callback gets an empty response list at once.
    int last = messages.size() - 1;
    committer.commitStep(last, 0, messages, new ArrayList(messages.size()), callback);
  }

  @Override
  public void onConflict(int index, VersionConflictType conflictType) {
    resumeCommit(messages, callback, index, ResponseFactory.getInstance().createConflict());
  }

  @Override
  public void onInvalid(int index, ChainedVersionData version, ValidationMessage failure) {
    resumeCommit(messages, callback, index, ResponseFactory.getInstance().createValidationFailed(version, failure));
  }

  private void resumeCommit(List<RemoteMessage> messages,
                            ResponseCallback<RemoteResponse> originalCallback,
                            int index, RemoteResponse failureResponse)
  {
    // The end is index - 1. A failure at index 3 commits messages 0 to 2. A failure at index 0
    // gives an end of -1, so nothing is executed.
    committer.commitStep(index - 1, 0, messages, new ArrayList(messages.size()),
        new ResponseCollector(this, index, messages, failureResponse, originalCallback));
  }
}
