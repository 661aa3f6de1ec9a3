package io.nextweb.operations.exceptions;

/**
 * Stands in for the host's listener of impossible outcomes.
 */
public interface ImpossibleListener {

    public void onImpossible(ImpossibleResult impossibleResult);

}
