/*
 * Receives a seed node once one is obtained, or a failure instead.
 */
package ajnx.handlers;

import ajnx.results.SeedNode;

public interface SeedNodeCallback {

    public void onSuccess(SeedNode node);

    public void onFailure(Throwable t);

}
