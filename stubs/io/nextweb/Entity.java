package io.nextweb;

import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.ExceptionManager;

/**
 * Stands in for the host's entity API: something of a session that resolves to a node.
 */
public interface Entity {

    public Session getSession();

    public ExceptionManager getExceptionManager();

    public void get(Callback<Node> callback);

}
