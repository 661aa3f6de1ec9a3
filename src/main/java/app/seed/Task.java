/*
 * A unit of deferred work handed to a SeedListener through onTask.
 */
package app.seed;

public interface Task {

	public void run();

}
