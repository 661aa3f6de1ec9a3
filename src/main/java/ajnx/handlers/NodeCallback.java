/*
 * Receives a node of the given type, or a failure instead.
 */
package ajnx.handlers;

public interface NodeCallback<NodeType> {

    public void onSuccess(NodeType node);

    public void onFailure(Throwable t);

}
