package app.concurrency;

public interface TaskExecutor {

    public void execute(Runnable task);

    /**
     * Runs the tasks already given, then stops and tells the callback.
     */
    public void shutdown(ExecutorShutdownCallback callback);

}
