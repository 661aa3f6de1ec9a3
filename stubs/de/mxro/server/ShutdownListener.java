package de.mxro.server;

/**
 * Stand-in for the lifecycle callback of an outside server library: told whether a shutdown
 * completed or failed.
 */
public interface ShutdownListener {

    public void onSuccess();

    public void onFailure(Throwable t);

}
