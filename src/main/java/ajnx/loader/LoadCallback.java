/*
 * Reports whether a load or store by the loader finished or failed.
 */
package ajnx.loader;

public interface LoadCallback {

    public void onSuccess();

    public void onFailure(Throwable error);

}
