package io.nextweb.fn;

/**
 * Stands in for the host's listener of failures.
 */
public interface ExceptionListener {

    public void onFailure(ExceptionResult exceptionResult);

}
