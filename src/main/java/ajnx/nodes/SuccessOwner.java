package ajnx.nodes;

import io.nextweb.operations.callbacks.Callback;

/**
 * Owns the callback that a found node is handed to.
 */
class SuccessOwner {

    @SuppressWarnings("rawtypes")
    final Callback callback;

    @SuppressWarnings("rawtypes")
    SuccessOwner(final Callback callback) {
        super();
        this.callback = callback;
    }

}
