package nx.versions.nodes.v01;

import nx.core.nodes.v01.Reference;

/**
 * The version of a node whose versions are not known: index -1, no value.
 */
public class UndefinedVersionData extends ChainedVersionData {

    private static final long serialVersionUID = 1L;

    public UndefinedVersionData(final Reference<?> node) {
        super(node.getUri(), -1, null);
    }

}
