package ajnx.versions;

import nx.core.Addressable;

public class VersionDataFactory {

    /**
     * The URI of the node's parent: its URI up to the last slash.
     */
    public static String parentOf(final Addressable node) {
        return node.getUri().substring(0, node.getUri().lastIndexOf('/'));
    }

}
