/*
 * Static factories that make a Reference from a URI string, or from the URI an Addressable node
 * reports.
 */
package nx.core;

import nx.core.nodes.v01.Reference;

public class References {

    public static <T> Reference<T> reference(final String uri) {
        return new Reference<T>(uri);
    }

    public static <T> Reference<T> referenceTo(final Addressable node) {
        return new Reference<T>(node.getUri());
    }

}
