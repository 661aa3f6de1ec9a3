package ajnx.nodes;

import io.nextweb.operations.exceptions.UndefinedResult;

/**
 * A node that does not link to the entity: the link's target is undefined.
 */
class UndefinedTargetClosure implements UndefinedResult {

    final LinkTargetCallback callback;

    UndefinedTargetClosure(final LinkTargetCallback callback) {
        super();
        this.callback = callback;
    }

}
