package app.scheduling;

import java.util.Queue;

import app.concurrency.TaskExecutor;

/**
 * Where queues, executors and a timer come from.
 */
public interface Scheduler {

    public Queues queues();

    public Executors executors();

    public Timer timer();

    public interface Queues {

        /**
         * A queue that many threads may offer to and poll from.
         */
        public <T> Queue<T> newQueue(Class<T> type);

    }

    public interface Executors {

        /**
         * Runs tasks on up to the given number of threads at once; owner names the threads.
         */
        public TaskExecutor newParallelExecutor(int threads, Object owner);

        /**
         * Runs tasks one after another, in the order they are given.
         */
        public TaskExecutor newSequentialExecutor(Object owner);

    }

    public interface Timer {

        public void scheduleOnce(int delayMs, Runnable task);

    }

}
