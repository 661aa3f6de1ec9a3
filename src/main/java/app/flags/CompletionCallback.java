/*
 * Reports the outcome of an asynchronous operation: success, or failure with its cause.
 */
package app.flags;

public interface CompletionCallback {

	public void onSuccess();

	public void onFailure(Throwable failure);

}
