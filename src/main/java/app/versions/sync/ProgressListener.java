/*
 * Listener for findVersionAt that reports progress as an index, or reports an error.
 */
package app.versions.sync;

import app.listeners.Listener;

public interface ProgressListener extends Listener {

	public void onProgress(int index);

	@Override
	public void onError(Throwable error);

}
