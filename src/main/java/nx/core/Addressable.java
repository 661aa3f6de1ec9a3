package nx.core;

import java.io.Serializable;

/**
 * Anything that stands at an address (a URI) in the network.
 */
public interface Addressable extends Serializable {

    public String getUri();

}
