package ajnx.results;

import ajnx.core.ValueInfo;

/**
 * A new seed node: the context it was loaded into, its type and its key.
 */
public class SeedNode {

    public final ValueInfo cache;

    public final Object seedType;

    public final String seedKey;

    public SeedNode(final ValueInfo cache, final Object seedType, final String seedKey) {
        super();
        this.cache = cache;
        this.seedType = seedType;
        this.seedKey = seedKey;
    }

}
