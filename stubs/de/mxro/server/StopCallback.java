package de.mxro.server;

/**
 * Stand-in for the stop callback of an outside server library: told that a stop completed, or why
 * it failed.
 */
public interface StopCallback extends CompletionCallback {

}
