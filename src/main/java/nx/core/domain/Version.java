package nx.core.domain;

/**
 * A version of a node.
 */
public interface Version {

}
