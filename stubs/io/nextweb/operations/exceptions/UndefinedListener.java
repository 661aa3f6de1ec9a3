package io.nextweb.operations.exceptions;

/**
 * Stands in for the host's listener of undefined outcomes.
 */
public interface UndefinedListener {

    public void onUndefined(UndefinedResult undefinedResult);

}
