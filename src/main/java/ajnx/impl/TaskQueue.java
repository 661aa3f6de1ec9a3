/*
 * Collects Runnables in a first-in, first-out queue. When drain finds pending work and the core
 * executor is not busy, it schedules a QueueDrainTask on the context.
 */
package ajnx.impl;

import java.util.LinkedList;
import java.util.Queue;

public final class TaskQueue {
    final Queue<Runnable> tasks;
    final EngineContext context;

    public TaskQueue(EngineContext context) {
        this.context = context;
        this.tasks = new LinkedList();
        // Hands this queue to a QueueIdleListener registered on the core executor during
        // construction.
        context.getCore().getExecutor().addListener(new QueueIdleListener(this));
    }

    public void post(Runnable item) {
        this.tasks.offer(item);
    }

    public void drain() {
        // Does nothing when the queue is empty or the executor reports that it is busy.
        if (!this.tasks.isEmpty() && !this.context.getCore().getExecutor().isBusy()) {
            this.context.schedule(new QueueDrainTask(this));
        }
    }
}
