package ajnx.impl;

/**
 * Runs the queued tasks in order; a task that sends a batch makes the context busy, and the rest
 * wait until it is idle again.
 */
class QueueDrainTask implements Runnable {

    final TaskQueue queue;

    QueueDrainTask(final TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (!queue.context.getCore().getExecutor().isBusy()) {
            final Runnable task;
            synchronized (queue.tasks) {
                task = queue.tasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

}
