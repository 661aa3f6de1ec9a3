package ajnx.callbacks;

import java.util.List;

/**
 * Receives the responses to a batch of messages, one per message in message order, or the error
 * that ended the batch.
 */
public interface ResponseCallback<R> {

    public void onSuccess(List<R> responses);

    public void onFailure(Throwable t);

}
