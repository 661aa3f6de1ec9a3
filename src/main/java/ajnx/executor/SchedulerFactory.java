/*
 * Builds a scheduler on java.util.concurrent. Each executor is its own thread pool and each queue
 * is a concurrent linked queue. Every timer handed out schedules onto one single-thread scheduled
 * executor, made when create runs. Threads come from a factory that names them after their owner.
 * Shutting an executor down returns at once and reports completion later from a separate waiting
 * thread.
 */
package ajnx.executor;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.concurrency.ExecutorShutdownCallback;
import app.concurrency.TaskExecutor;
import app.scheduling.Scheduler;

/**
 * Creates the scheduler of this process: thread pools, concurrent queues and a timer thread, all
 * on daemon threads.
 */
public class SchedulerFactory {

    public static Scheduler create() {
        // This is made once per create call and shared by every Timer the returned scheduler hands
        // out; calling create again starts another timer thread.
        final ScheduledExecutorService timer = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(threads("timer"));
        return new Scheduler() {

            @Override
            public Queues queues() {
                return new Queues() {

                    @Override
                    public <T> Queue<T> newQueue(final Class<T> type) {
                        // Each call returns a new, empty queue.
                        return new ConcurrentLinkedQueue<T>();
                    }
                };
            }

            @Override
            public Executors executors() {
                return new Executors() {

                    @Override
                    public TaskExecutor newParallelExecutor(final int threads, final Object owner) {
                        // threads must be at least one, or newFixedThreadPool throws
                        // IllegalArgumentException.
                        return executor(java.util.concurrent.Executors.newFixedThreadPool(threads, threads(owner)));
                    }

                    @Override
                    public TaskExecutor newSequentialExecutor(final Object owner) {
                        return executor(java.util.concurrent.Executors.newSingleThreadExecutor(threads(owner)));
                    }
                };
            }

            @Override
            public Timer timer() {
                return new Timer() {

                    @Override
                    public void scheduleOnce(final int delayMs, final Runnable task) {
                        // The task runs once, after delayMs milliseconds, on the single shared
                        // timer thread, so a slow task delays the ones due after it.
                        timer.schedule(task, delayMs, TimeUnit.MILLISECONDS);
                    }
                };
            }
        };
    }

    private static TaskExecutor executor(final ExecutorService service) {
        return new TaskExecutor() {

            @Override
            public void execute(final Runnable task) {
                service.execute(task);
            }

            @Override
            public void shutdown(final ExecutorShutdownCallback callback) {
                // The service stops accepting tasks but lets queued and running ones finish; this
                // call does not wait.
                service.shutdown();
                // A separate daemon thread does the waiting, so the caller is not blocked, and the
                // callback arrives from that thread.
                final Thread waiter = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The wait has no practical bound, so onSuccess follows only once
                            // every task has finished.
                            service.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                        } catch (final InterruptedException e) {
                            callback.onFailure(e);
                            return;
                        }
                        callback.onSuccess();
                    }
                });
                waiter.setDaemon(true);
                waiter.start();
            }
        };
    }

    private static ThreadFactory threads(final Object owner) {
        // A String owner names the threads directly, and any other owner names them by its class's
        // simple name: owner "timer" gives timer-1, and an owner of class Foo gives Foo-1, Foo-2.
        // The owner must not be null.
        final String name = owner instanceof String ? (String) owner : owner.getClass().getSimpleName();
        // There is one counter per factory, so numbering starts at 1 for each executor.
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {

            @Override
            public Thread newThread(final Runnable task) {
                final Thread thread = new Thread(task, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }

}
