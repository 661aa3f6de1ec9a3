package ajnx.core;

import java.util.concurrent.ExecutorService;

import app.callbacks.VoidCallback;

/**
 * Stands in for the host's holder of a session: its executor and its commits.
 */
public interface SessionHolder {

    public ExecutorService executor();

    public Commit commit();

    public interface Commit {

        public void then(VoidCallback callback);

    }

}
