/*
 * Authorization cause with a fixed message, for an append whose node conflicts with a node that
 * already exists.
 */
package nx.remote.messages.auth.v01;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;

public class NodeToBeAppendedConflictedWithExistingNode extends RemoteInvalidAuthorizationCause {

    private static final long serialVersionUID = 1L;

    public NodeToBeAppendedConflictedWithExistingNode() {
        super("The node to be appended conflicts with an existing node.");
    }

}
