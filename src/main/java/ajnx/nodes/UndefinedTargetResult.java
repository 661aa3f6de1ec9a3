package ajnx.nodes;

import io.nextweb.operations.exceptions.UndefinedResult;

/**
 * A node that does not link to the entity: the link's target is undefined.
 */
class UndefinedTargetResult implements UndefinedResult {

    final LinkTargetCallback callback;

    UndefinedTargetResult(final LinkTargetCallback callback) {
        super();
        this.callback = callback;
    }

}
