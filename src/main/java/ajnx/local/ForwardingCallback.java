/*
 * Hands a caller's callback to a response batch, passing each success list and each failure on to
 * it unchanged.
 */
package ajnx.local;

import java.util.List;

import ajnx.callbacks.ResponseCallback;

import nx.remote.messages.RemoteResponse;

class ForwardingCallback implements ResponseCallback<RemoteResponse> {
  final ResponseCallback delegate;
  /* package */ final LocalConnectionWrapper owner;

  ForwardingCallback(LocalConnectionWrapper owner, ResponseCallback delegate)
  {
    this.owner  = owner;
    this.delegate = delegate;
  }

  @Override
  public void onSuccess(List<RemoteResponse> success)
  {
    // The list goes on exactly as it arrived.
    delegate.onSuccess(success);
  }

  @Override
  public void onFailure(Throwable error)
  {
    delegate.onFailure(error);
  }
}
