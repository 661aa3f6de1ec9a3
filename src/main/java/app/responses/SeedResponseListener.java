package app.responses;

/**
 * Answers one seed request: the seed was created, or why it could not be.
 */
public interface SeedResponseListener {

    public void onSeeded(String seedId, String task);

    public void onSeedFailure(Throwable failure);

}
