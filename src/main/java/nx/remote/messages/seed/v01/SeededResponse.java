/*
 * Carries the answer to a seed request: the id of the seed that was created and a task string,
 * both set once at construction and shown by toString.
 */
package nx.remote.messages.seed.v01;

import nx.remote.messages.RemoteResponse;

/**
 * A seed was created.
 */
public class SeededResponse implements RemoteResponse {

    private static final long serialVersionUID = 1L;

    public final String seedId;

    public final String task;

    public SeededResponse(final String seedId, final String task) {
        super();
        this.seedId = seedId;
        this.task = task;
    }

    @Override
    public String toString() {
        return "SeededResponse [seedId=" + seedId + ", task=" + task + "]";
    }

}
