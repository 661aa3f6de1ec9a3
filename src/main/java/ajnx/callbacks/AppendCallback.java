/*
 * Told whether appending a value succeeded, with its result, or failed.
 */
package ajnx.callbacks;

import ajnx.results.AppendResult;

public abstract class AppendCallback<Type> {

    public abstract void onSuccess(AppendResult<Type> result);

    public abstract void onFailure(Throwable error);

}
