package ajnx.impl;

/**
 * Drains the queue whenever its context becomes idle.
 */
class QueueIdleListener implements EngineContext.IdleListener {

    final TaskQueue queue;

    QueueIdleListener(final TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onIdle() {
        queue.drain();
    }

}
