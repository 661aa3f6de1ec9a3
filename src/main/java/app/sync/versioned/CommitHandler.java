/*
 * Commit control that forwards every call to the owner's sync worker. Job start and stop add the
 * job to, or remove it from, the worker's job list. The active state is read from and set on the
 * worker. Each begun sync task is submitted wrapped in a SyncTaskRunnable.
 */
package app.sync.versioned;

import nx.sync.CommitControl;
import nx.sync.Job;
import nx.sync.SyncTask;

class CommitHandler implements CommitControl {

	@Override
	public void onStop(Job job) {

		owner.processor.worker().jobs().remove(job);
	}

	@Override
	public void onStart(Job job) {
		owner.processor.worker().jobs().add(job);

	}

	@Override
	public boolean isActive() {

		return owner.processor.worker().isActive();
	}

	final VersionedNetworkProcessor owner;

	@Override
	public void onBegin(final SyncTask task) {

		owner.processor.worker().submit(new SyncTaskRunnable(this, task));
	}

	CommitHandler(VersionedNetworkProcessor owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void setActive(boolean status) {
		owner.processor.worker().setActive(status);
	}

}
