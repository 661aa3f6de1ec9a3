/*
 * Told that an operation succeeded without a result, or why it failed.
 */
package app.callbacks;

public abstract class VoidCallback {

    public abstract void onSuccess();

    public abstract void onError(Throwable error);

}
