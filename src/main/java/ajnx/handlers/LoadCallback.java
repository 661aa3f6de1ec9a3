/*
 * Receives a node once it is loaded, or a failure instead.
 */
package ajnx.handlers;

import ajnx.results.LoadedNode;

public abstract class LoadCallback {

    public abstract void onLoaded(LoadedNode<Object> node);

    public abstract void onFailure(Throwable t);

}
