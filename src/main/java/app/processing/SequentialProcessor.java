/*
 * Passes run one at a time under the object's monitor. Each pass gets a number, and endPass is
 * reached from either the pass's callback or its timer. endPass acts only for the current running
 * pass, so whichever of the two comes first ends it. shutdown stops the processor at once when it
 * is idle; otherwise the end of the last pass stops it. stop shuts the executor down and then
 * reports the last recorded error.
 */
package app.processing;

import app.concurrency.ExecutorShutdownCallback;
import app.concurrency.TaskExecutor;
import app.scheduling.Scheduler;

/**
 * Runs passes of process, one at a time, on its executor. A trigger during a pass starts another
 * pass once this one is done. A pass that is not done within the timeout is ended, and its error
 * is reported when the processor shuts down.
 */
public abstract class SequentialProcessor {

    private final TaskExecutor executor;

    private final Scheduler scheduler;

    /**
     * Milliseconds; zero or less, as with the default -1, sets no timer.
     */
    private int timeout = -1;

    private int pass = 0;

    private boolean running = false;

    /**
     * Several triggers during one pass collapse into a single further pass.
     */
    private boolean pending = false;

    private boolean stopped = false;

    private ProcessorShutdownCallback shutdownCallback;

    /**
     * The last pass failure; a later successful pass does not clear it, so stop still reports it.
     */
    private Throwable error;

    public abstract void process(ProcessCallback callback);

    public void setTimeout(final int timeoutMs) {
        this.timeout = timeoutMs;
    }

    public synchronized void trigger() {
        if (stopped) {
            return;
        }
        if (running) {
            pending = true;
            return;
        }
        running = true;
        // For example, with pass at 2 this becomes 3, and a late onDone or timeout of pass 2 is
        // then dropped.
        final int current = ++pass;
        executor.execute(new Runnable() {

            @Override
            public void run() {
                process(new ProcessCallback() {

                    @Override
                    public void onDone() {
                        endPass(current, null);
                    }
                });
            }
        });
        if (timeout > 0) {
            scheduler.timer().scheduleOnce(timeout, new Runnable() {

                @Override
                public void run() {
                    endPass(current, new Exception("Processing took longer than [" + timeout + "] ms."));
                }
            });
        }
    }

    private synchronized void endPass(final int ended, final Throwable failure) {
        if (ended != pass || !running) {
            return;
        }
        running = false;
        if (failure != null) {
            error = failure;
        }
        if (pending) {
            pending = false;
            // The lock is reentrant, so trigger runs here and queues the pending pass.
            trigger();
        } else if (shutdownCallback != null) {
            stop();
        }
    }

    /**
     * Waits for the running and pending passes, then shuts the executor down.
     */
    public synchronized void shutdown(final ProcessorShutdownCallback callback) {
        shutdownCallback = callback;
        if (!running) {
            stop();
        }
    }

    /**
     * Runs with the monitor held; the callback and the error are read here, before the executor
     * shuts down.
     */
    private void stop() {
        stopped = true;
        final ProcessorShutdownCallback callback = shutdownCallback;
        final Throwable failure = error;
        executor.shutdown(new ExecutorShutdownCallback() {

            @Override
            public void onSuccess() {
                if (failure == null) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(failure);
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public SequentialProcessor(final TaskExecutor executor, final Scheduler scheduler) {
        super();
        this.executor = executor;
        this.scheduler = scheduler;
    }

}
