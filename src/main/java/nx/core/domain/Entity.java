package nx.core.domain;

import nx.core.Addressable;

/**
 * A node of a network.
 */
public interface Entity extends Addressable {

}
