package ajnx.results;

import java.util.List;

import ajnx.handlers.NodeCallback;

/**
 * Receives a list of nodes.
 */
public interface ListResult<NodeType> extends NodeCallback<NodeType> {

    public void onList(List<NodeType> nodes);

}
