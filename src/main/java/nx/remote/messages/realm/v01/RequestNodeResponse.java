package nx.remote.messages.realm.v01;

import nx.auth.v01.TokenWithSecret;
import nx.core.Addressable;
import nx.remote.messages.RemoteResponse;

/**
 * The answer to a realm request: the realm created, with its root and tokens, or why it failed.
 */
public class RequestNodeResponse implements RemoteResponse {

    private static final long serialVersionUID = 1L;

    public enum Outcome {
        REALM_CREATED, FAIL
    }

    public Outcome outcome;

    public Addressable realmRoot;

    public TokenWithSecret token;

    public TokenWithSecret partnerToken;

    public Throwable exception;

    @Override
    public String toString() {
        return "RequestNodeResponse [outcome=" + outcome + ", realmRoot=" + realmRoot + ", exception=" + exception
                + "]";
    }

}
