package nx.versions.nodes;

/**
 * A version in the chain of versions of a node.
 */
public interface ChainedVersion {

}
