package app.seed;

import app.responses.SeedResponseListener;
import de.mxro.server.StopCallback;

/**
 * 
 * Receives seed requests, follow-up tasks and stop requests from a seed
 * handler.
 * 
 */
public interface SeedListener {

	/**
	 * Each responder handed here counts as pending until it answers.
	 */
	void onSeedResponse(SeedResponseListener responseListener);

	void onTask(Task task);

	void onStop(StopCallback callback);

}
