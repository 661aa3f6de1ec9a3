package de.mxro.server;

/**
 * Stand-in for the shutdown callback of an outside server library: told that a shutdown completed,
 * or why it failed. A completed close completes the shutdown.
 */
public interface ShutdownCallback extends CompletionCallback {

    public void onShutdownComplete();

    @Override
    public default void onSuccess() {
        onShutdownComplete();
    }

}
