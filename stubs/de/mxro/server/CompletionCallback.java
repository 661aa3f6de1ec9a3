package de.mxro.server;

/**
 * Stand-in for the lifecycle callback of an outside server library: told whether a close or shutdown
 * completed or failed.
 */
public interface CompletionCallback {

    public void onSuccess();

    public void onFailure(Throwable t);

}
