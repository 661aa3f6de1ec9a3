/*
 * Stand-in for the completion flag a caller hands to VersionedNetworkProcessor: done once
 * completed, telling its listeners then.
 */
package flags;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.flags.CompletionCallback;
import app.flags.Listenable;

/**
 * Sets done before telling the listeners, and a listener added after complete is not told by it.
 */
public class CompletionFlag implements Listenable {

    private final List<CompletionCallback> listeners = new CopyOnWriteArrayList<CompletionCallback>();

    private volatile boolean done = false;

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public void addListener(final CompletionCallback callback) {
        listeners.add(callback);
    }

    @Override
    public void removeListener(final CompletionCallback callback) {
        listeners.remove(callback);
    }

    public void complete() {
        done = true;
        for (final CompletionCallback listener : listeners) {
            listener.onSuccess();
        }
    }

}
