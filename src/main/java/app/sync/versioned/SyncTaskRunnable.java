/*
 * Adapts a SyncTask to the app's own Runnable type: it runs the task directly and uses the task's
 * text for toString.
 */
package app.sync.versioned;

import app.tasks.Runnable;
import nx.sync.SyncTask;

class SyncTaskRunnable implements Runnable {

	final SyncTask task;
	final CommitHandler owner;

	SyncTaskRunnable(CommitHandler owner, SyncTask task) {
		super();
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void run() {
		task.run();
	}

	@Override
	public String toString() {
		return task.toString();
	}

}
