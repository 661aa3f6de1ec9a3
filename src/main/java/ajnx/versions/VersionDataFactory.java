package ajnx.versions;

import nx.core.Addressable;
import nx.versions.nodes.v01.ChainedVersionData;

public class VersionDataFactory {

    /**
     * The URI of the node's parent: its URI up to the last slash.
     */
    public static String parentOf(final Addressable node) {
        return node.getUri().substring(0, node.getUri().lastIndexOf('/'));
    }

    /**
     * The version as plain version data.
     */
    public static ChainedVersionData create(final ChainedVersionData version) {
        return new ChainedVersionData(version.getUri(), version.getIndex(), version.getValue(), version.getStatement());
    }

}
