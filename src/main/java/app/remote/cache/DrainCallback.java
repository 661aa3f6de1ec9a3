/*
 * Signals that one dispatched request has been answered, whether by responses or by an error.
 */
package app.remote.cache;

interface DrainCallback {
	void onDrained();
}
