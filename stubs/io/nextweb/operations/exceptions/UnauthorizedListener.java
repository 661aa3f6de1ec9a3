package io.nextweb.operations.exceptions;

/**
 * Stands in for the host's listener of unauthorized outcomes.
 */
public interface UnauthorizedListener {

    public void onUnauthorized(UnauthorizedResult unauthorizedResult);

}
