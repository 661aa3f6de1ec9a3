/*
 * Authorization cause with a fixed message, for a put made implicitly without read-write
 * authorization.
 */
package nx.remote.messages.auth.v01;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;

public class NoAuthorizationForImplicitPut extends RemoteInvalidAuthorizationCause {

    private static final long serialVersionUID = 1L;

    public NoAuthorizationForImplicitPut() {
        super("The node cannot be put there without read-write authorization.");
    }

}
