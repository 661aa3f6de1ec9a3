package ajnx.client;

/**
 * Told that the server created a seed of a type under a key, or why it could not.
 */
public interface SeedResponseListener {

    public void onSeedCreated(String seedType, String seedKey);

    public void onFailure(Throwable t);

}
