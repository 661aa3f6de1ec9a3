package nx.core.nodes.v01;

import java.io.Serializable;
import java.net.URI;

/**
 * The address of a node. The node's realm is the host of its URI.
 */
public class Reference<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String uri;

    public String getUri() {
        return uri;
    }

    public String getRealm() {
        return URI.create(uri).getHost();
    }

    public Reference(final String uri) {
        super();
        this.uri = uri;
    }

}
