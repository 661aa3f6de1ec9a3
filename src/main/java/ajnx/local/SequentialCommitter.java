/*
 * Validates all the commit messages against a local version store in a single call, then commits
 * them one at a time. The validation listener chooses the last index to commit. Each step's
 * callback records a response and calls commitStep again, so the shared response list fills in
 * message order.
 */
package ajnx.local;

import java.util.ArrayList;
import java.util.List;

import app.messages.SeedSupport;
import ajnx.callbacks.ResponseCallback;
import ajnx.versioning.ValidationStep;
import app.versions.sync.VersionStore;

import nx.remote.Connection;
import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.sync.nodes.v01.ValidationStepData;

/**
 * Sequentially commits messages, even if one fails.
 */
public final class SequentialCommitter implements Connection {
  private final VersionStore connection;

  /**
   * Validates the given messages, then commits them in sequence up to the
   * first one that fails validation.
   */
  @Override
  public final void send(List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
    final List<ValidationStep> steps = toValidationSteps(messages);
    connection.storeAll(steps, new ValidationCallback(this, messages, callback));
  }

  private final List<ValidationStep> toValidationSteps(List<RemoteMessage> messages) {
    List ret = new ArrayList(messages.size());

    for (RemoteMessage request : messages) {
      // Every message must be a commit message. Steps are built one per message, in the same
      // order, so an index reported by validation points back to the matching message.
      assert SeedSupport.isCommitMessage(request);
      CommitMessage message = SeedSupport.toCommitMessage(request);
      ret.add(new ValidationStepData(message.getVersionData(), message.getValidationInfo()));
    }

    return ret;
  }

  /* package */ final void commitStep(final int endIndex, final int currentIndex, final List<RemoteMessage> messages, final List<RemoteResponse> responses, final ResponseCallback<RemoteResponse> callback) {
    // The end condition is checked before any access to the list. An endIndex of -1 hands the
    // empty response list straight to the callback.
    if (currentIndex > endIndex) {
      callback.onSuccess(responses);
    } else {
      RemoteMessage request = messages.get(currentIndex);

      CommitMessage message = (CommitMessage) request;
      message.execute(connection,
          new CommitStepCallback(this, responses, endIndex, currentIndex, messages, callback, message));
    }
  }

  public SequentialCommitter(VersionStore connection)
  {
    this.connection = connection;
  }
}
