/*
 * Commits the session of a SessionCommitClosure and passes the outcome to a StartCallback.
 */
package ajnx.nodes;

class StartTask implements Runnable {

    final SessionCommitClosure owner;

    StartTask(SessionCommitClosure sessionCommitClosure) {
        super();
        this.owner = sessionCommitClosure;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // The StartCallback is attached with then, so it runs after the commit has completed.
        owner.session.commit().then(new StartCallback(this));
    }

}
