package io.nextweb.operations.exceptions;

/**
 * Stands in for the host's outcome of a node that is not defined.
 */
public interface UndefinedResult {

}
