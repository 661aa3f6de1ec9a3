/*
 * Told whether committing a context's changes succeeded, or failed with an error.
 */
package ajnx.callbacks;

public abstract class CommitCallback {

    public abstract void onSuccess();

    public abstract void onFailure(Throwable error);

}
