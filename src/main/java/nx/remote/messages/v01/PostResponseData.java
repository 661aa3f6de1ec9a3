/*
 * Reply to a post: type holds the outcome, and failMessage holds the Throwable that PostMessage
 * sets together with FAIL.
 */
package nx.remote.messages.v01;

import nx.remote.messages.RemoteResponse;

/**
 * Reply to a PostMessage.
 */
public class PostResponseData implements RemoteResponse {

    private static final long serialVersionUID = 1L;

    public enum ResponseType {
        SUCCESS, FAIL, DOESNOTEXIST
    }

    public ResponseType type;

    public Throwable failMessage;

    @Override
    public String toString() {
        return "PostResponse [type=" + type + ", failMessage=" + failMessage + "]";
    }

}
