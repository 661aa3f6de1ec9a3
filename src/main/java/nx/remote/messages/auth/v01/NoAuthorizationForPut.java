/*
 * Authorization cause with a fixed message, for a node on which puts are not authorized.
 */
package nx.remote.messages.auth.v01;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;

public class NoAuthorizationForPut extends RemoteInvalidAuthorizationCause {

    private static final long serialVersionUID = 1L;

    public NoAuthorizationForPut() {
        super("Puts are not authorized on this node.");
    }

}
