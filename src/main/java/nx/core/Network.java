package nx.core;

/**
 * Where statements are evaluated: a network of versioned nodes.
 */
public interface Network {

}
