package nx.core.grammars.network;

import nx.core.Network;

/**
 * A statement that gives its result when evaluated on a network.
 */
public abstract class AbstractNetworkStatement<GResult, GNetwork extends Network> {

    public abstract GResult evaluate(GNetwork network);

}
