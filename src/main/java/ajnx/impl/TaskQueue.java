package ajnx.impl;

import java.util.LinkedList;
import java.util.Queue;

public final class TaskQueue {
    final Queue<Runnable> tasks;
    final EngineContext engine;

    public TaskQueue(EngineContext engine) {
        this.engine = engine;
        this.tasks = new LinkedList();
        engine.getCore().getExecutor().addListener(new QueueIdleListener(this));
    }

    /**
     * Only enqueues; nothing runs until drain schedules a QueueDrainTask.
     */
    public void post(Runnable item) {
        this.tasks.offer(item);
    }

    public void drain() {
        // Schedules only when tasks are waiting and the executor is not busy.
        if (!this.tasks.isEmpty() && !this.engine.getCore().getExecutor().isBusy()) {
            this.engine.schedule(new QueueDrainTask(this));
        }
    }
}
