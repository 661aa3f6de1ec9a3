/*
 * Finishes the response list after validation rejected the message at index and the messages
 * before it were committed. The committed responses come first, then the failure response at
 * position index, then one not-executed response for each later message. The next callback gets
 * one entry per message.
 */
package ajnx.local;

import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.ResponseCallback;

import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory;

class ResponseCollector implements ResponseCallback<RemoteResponse> {
  final ValidationCallback outer;
  final int index;
  final List messages;
  /* package */ final RemoteResponse failureResponse;
  /* package */ final ResponseCallback next;

  ResponseCollector(ValidationCallback outer,
                    int index,
                    List messages,
                    RemoteResponse failureResponse,
                    ResponseCallback next)
  {
    this.outer     = outer;
    this.index     = index;
    this.messages  = messages;
    this.failureResponse = failureResponse;
    this.next      = next;
  }

  @Override
  public void onSuccess(List<RemoteResponse> success)
  {
    // A negative index fails here. Index 0 must come with an empty list, because nothing before it
    // was committed.
    assert (index > 0 || index == 0 && success.size() == 0);
    assert (index != 1 || success.size() == index);

    List responses = new ArrayList(messages.size());
    responses.addAll(success);
    responses.add(failureResponse);
    // With 5 messages and index 2: two committed responses, one failure response, and
    // notExecuted at positions 3 and 4, giving 5 in total.
    int nextToRespondWith = index + 1;
    int end = messages.size() - 1;
    for (int i = nextToRespondWith; i <= end; i++) {
      responses.add(ResponseFactory.getInstance().createNotExecuted());
    }

    assert assertions_test_responses(responses);
    next.onSuccess(responses);
  }

  /**
   * This runs only through the assert, so the size check is skipped when assertions are off. On a
   * mismatch it throws an error instead of returning false.
   */
  private boolean assertions_test_responses(List responses) {
    if (responses.size() != messages.size()) {
      throw new AssertionError(
          "Invalid number of responses has been collected.\n" +
              "  Responses: [" + responses.size() + "]\n" +
              "  Required: [" + messages.size() + "]");
    } else {
      // only reached when the sizes match
      return true;
    }
  }

  @Override
  public void onFailure(Throwable error)
  {
    // Errors pass through without the failure or notExecuted responses being added.
    next.onFailure(error);
  }
}
