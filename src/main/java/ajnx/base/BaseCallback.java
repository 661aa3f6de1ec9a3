/*
 * Base of the query callbacks: a subclass must also handle an error.
 */
package ajnx.base;

public abstract class BaseCallback {

    public abstract void onError(Throwable error);

}
