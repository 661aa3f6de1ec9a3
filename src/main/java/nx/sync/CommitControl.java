package nx.sync;

/**
 * Controls the commits of a processor: its jobs, the tasks that begin a sync, and whether it is
 * active.
 */
public interface CommitControl {

    public void onStart(Job job);

    public void onStop(Job job);

    public void onBegin(SyncTask handle);

    public boolean isActive();

    public void setActive(boolean status);

}
