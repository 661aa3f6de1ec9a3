package nx.versions.nodes.v01;

import nx.core.nodes.v01.Reference;

/**
 * The first version of a node that is new: index 0, no value yet.
 */
public class InitialVersionData extends ChainedVersionData {

    private static final long serialVersionUID = 1L;

    public InitialVersionData(final Reference<?> node) {
        super(node.getUri(), 0, null);
    }

}
