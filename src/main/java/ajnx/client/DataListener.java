package ajnx.client;

import ajnx.events.DataUpdateContext;
import ajnx.events.EventData;

/**
 * Told what happens to the nodes of a context: ready once it listens, an update for each node that
 * gets a value, an event for each committed version, and failures.
 */
public interface DataListener {

    public void onEvent(EventData edata);

    public void onReady();

    public void onUpdate(DataUpdateContext context);

    public void onFailure(Throwable throwable);

}
