package ajnx.results;

import one.core.nodes.OneTypedReference;

/**
 * Receives the node at an index of a node's children.
 */
public interface IndexResult {

    public void onIndex(OneTypedReference<Object> node);

    public void onFailure(Throwable t);

}
