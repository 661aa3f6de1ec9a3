/*
 * Runs a batch of messages directly against a local version store. Each message gets a listener
 * from a response batch, and the batch reports back through a forwarding callback. Network
 * messages run against the store. A thrown error, or a message type that is not supported, is
 * reported as an error on that message's own listener.
 */
package ajnx.local;

import java.util.List;

import app.messages.SeedSupport;
import ajnx.callbacks.ResponseBatch;
import ajnx.callbacks.ResponseCallback;
import ajnx.response.ResponseListener;
import app.versions.sync.VersionStore;

import nx.remote.Connection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteNetworkMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.realm.RealmManagementMessage;

public class LocalConnectionWrapper implements Connection {
  private final VersionStore connection;

  @Override
  public void send(List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
    ResponseBatch<RemoteMessage, RemoteResponse> batch = new ResponseBatch<RemoteMessage, RemoteResponse>(messages, new ForwardingCallback(this, callback));
    for (RemoteMessage message : messages) {
      ResponseListener<RemoteResponse> responseHandler = batch.slotFor(message);

      assert !(message instanceof RealmManagementMessage) : "LocalConnectionWrapper cannot handle RealmManagementMessages. Wrap the connection in a RealmManagement handling connection.";

      if (message instanceof RemoteNetworkMessage) {
        assert !SeedSupport.isCommitMessage(message);
        // Catching Throwable means one failing message does not end the loop for the messages
        // after it.
        try {
          ((RemoteNetworkMessage) message).execute(connection, responseHandler);
        } catch (Throwable error) {
          responseHandler.onError(error);
        }
      } else {
        responseHandler.onError(new Exception("Unsupported message type [" + message + "]"));
      }
    }
  }

  public LocalConnectionWrapper(VersionStore connection) {
    this.connection = connection;
  }
}
