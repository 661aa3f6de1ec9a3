package app.tasks;

/**
 * Work handed to a sync worker.
 */
public interface Runnable {

    public void run();

}
