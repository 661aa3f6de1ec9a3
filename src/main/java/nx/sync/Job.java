package nx.sync;

/**
 * Work a sync worker keeps track of while it runs.
 */
public interface Job {

}
