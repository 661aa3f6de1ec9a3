/*
 * Binds a node to one of its versions so the pair can be serialized and compared. Two instances
 * are equal when their nodes' URIs and their versions are equal.
 */
package nx.sync.nodes.v01;

import java.io.Serializable;

import nx.core.Addressable;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * A node together with one of its versions.
 */
public class VersionedNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Addressable node;

    private final ChainedVersionData version;

    public Addressable node() {
        return node;
    }

    public ChainedVersionData version() {
        return version;
    }

    public VersionedNode(final Addressable node, final ChainedVersionData version) {
        super();
        this.node = node;
        this.version = version;
    }

    /**
     * Hashing only the version stays consistent with equals, because equal instances have equal
     * versions; pairs that differ only in node URI share a hash.
     */
    @Override
    public int hashCode() {
        return version.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof VersionedNode && node.getUri().equals(((VersionedNode) obj).node.getUri())
                && version.equals(((VersionedNode) obj).version);
    }

    @Override
    public String toString() {
        return version.toString();
    }

}
