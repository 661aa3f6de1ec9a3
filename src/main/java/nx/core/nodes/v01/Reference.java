/*
 * Wraps a node's URI string as an address. The type parameter appears in no member here and is
 * never checked, and equality and hashing use the URI string alone.
 */
package nx.core.nodes.v01;

import java.net.URI;

import nx.core.Addressable;

/**
 * The address of a node. The node's realm is the host of its URI.
 */
public class Reference<T> implements Addressable {

    private static final long serialVersionUID = 1L;

    private final String uri;

    @Override
    public String getUri() {
        return uri;
    }

    public String getRealm() {
        // URI.create throws IllegalArgumentException on a malformed string, and getHost returns
        // null when the URI has no host part.
        return URI.create(uri).getHost();
    }

    public Reference(final String uri) {
        super();
        this.uri = uri;
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof Reference && uri.equals(((Reference<?>) obj).uri);
    }

    @Override
    public String toString() {
        return uri;
    }

}
