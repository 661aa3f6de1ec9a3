/*
 * Makes a plain reference stand for the node at a URI.
 */
package nx.core;

import nx.core.nodes.v01.Reference;

public class Addresses {

    public static Addressable of(final String uri) {
        return new Reference<Object>(uri);
    }

}
