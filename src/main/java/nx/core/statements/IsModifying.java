package nx.core.statements;

import nx.core.Network;
import nx.core.domain.Result;

/**
 * A statement that changes a node of a network and gives the changed node as its result, or null
 * if it cannot change it.
 */
public interface IsModifying<GType> {

    public Result<GType> modify(Network network);

}
