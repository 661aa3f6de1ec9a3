package nx.persistence;

import java.io.Serializable;

/**
 * A change a client made to a node, as a commit carries it.
 */
public interface ModifyingStatement extends Serializable {

}
