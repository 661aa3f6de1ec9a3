/*
 * Carries the throwable that stopped seed creation; Throwable is Serializable, so it travels with
 * the response, and toString shows it.
 */
package nx.remote.messages.seed.v01;

import nx.remote.messages.RemoteResponse;

/**
 * A seed could not be created.
 */
public class SeedFailureResponse implements RemoteResponse {

    private static final long serialVersionUID = 1L;

    public final Throwable failure;

    public SeedFailureResponse(final Throwable failure) {
        super();
        this.failure = failure;
    }

    @Override
    public String toString() {
        return "SeedFailureResponse [failure=" + failure + "]";
    }

}
