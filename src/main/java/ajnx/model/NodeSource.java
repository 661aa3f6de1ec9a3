package ajnx.model;

/**
 * Where a statement's nodes come from.
 */
public interface NodeSource<NodeType> {

}
