package ajnx.model;

/**
 * Which nodes a statement takes.
 */
public interface NodeFilter<NodeType> {

    public boolean accepts(NodeType node);

}
