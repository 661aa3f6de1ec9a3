package app.listeners;

import nx.sync.Authorization;

/**
 * Base of the store's listeners: failures, and pushes refused for lack of authorization.
 */
public interface Listener {

    public void onError(Throwable error);

    public void onUnauthorizedPush(Authorization authorization, String exceptionMessage);

}
