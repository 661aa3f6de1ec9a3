/*
 * Receives one query result; it has no separate failure method.
 */
package ajnx.callbacks;

import ajnx.results.Result;

public abstract class ResultCallback {

    public abstract void onResult(Result result);

}
