package nx.sync;

/**
 * Work to run once a sync begins.
 */
public interface SyncTask {

    public void run();

}
