/*
 * Tells whether some work is done and lets CompletionCallback listeners be added or removed.
 */
package app.flags;

public interface Listenable {

	public boolean isDone();

	public abstract void addListener(CompletionCallback callback);

	public abstract void removeListener(CompletionCallback callback);

}
