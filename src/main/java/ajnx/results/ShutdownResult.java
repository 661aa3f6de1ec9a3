/*
 * Callback told when a shutdown completes, or the error that stopped it.
 */
package ajnx.results;

public interface ShutdownResult {

    public void onShutdown();

    public void onFailure(Throwable t);

}
