package app.results;

import ajnx.core.ValueInfo;

/**
 * A node that does not exist, looked up in a context.
 */
public class UndefinedResult {

    private final ValueInfo context;

    public ValueInfo getContext() {
        return context;
    }

    public UndefinedResult(final ValueInfo context) {
        this.context = context;
    }

}
