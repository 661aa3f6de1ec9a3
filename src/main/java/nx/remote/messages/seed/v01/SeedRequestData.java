package nx.remote.messages.seed.v01;

import nx.remote.messages.seed.SeedMessage;

/**
 * Asks the seed service for a new seed of a type.
 */
public class SeedRequestData implements SeedMessage {

    private static final long serialVersionUID = 1L;

    public final String seedType;

    public SeedRequestData(final String seedType) {
        super();
        this.seedType = seedType;
    }

}
