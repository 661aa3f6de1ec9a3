package ajnx.event;

import ajnx.core.ValueInfo;

/**
 * The context that holds what a query found.
 */
public class ResultEvent<Type> {

    private final ValueInfo info;

    public ValueInfo getInfo() {
        return info;
    }

    public ResultEvent(final ValueInfo info) {
        this.info = info;
    }

}
