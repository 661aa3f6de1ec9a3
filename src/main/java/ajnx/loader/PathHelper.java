package ajnx.loader;

import one.core.nodes.OneTypedReference;

public class PathHelper {

    /**
     * The URI of the path relative to the node: "./name" is the node's child of that name.
     */
    public static String resolve(final OneTypedReference<?> node, final String relativePath) {
        return node.getId() + "/" + (relativePath.startsWith("./") ? relativePath.substring(2) : relativePath);
    }

}
