package nx.versions.nodes.v01;

import java.io.Serializable;
import java.util.Objects;

import nx.core.domain.Version;
import nx.core.nodes.v01.Reference;
import nx.versions.nodes.ChainedVersion;
import nx.persistence.ModifyingStatement;

/**
 * One version of a node: its value as the index-th link of the node's chain of versions, counted
 * from 0.
 */
public class ChainedVersionData implements Serializable, Version, ChainedVersion {

    private static final long serialVersionUID = 1L;

    private final String uri;

    private final int index;

    private final Serializable value;

    private final ModifyingStatement statement;

    public String getUri() {
        return uri;
    }

    public int getIndex() {
        return index;
    }

    public Serializable getValue() {
        return value;
    }

    /**
     * The change that made this version, or null if it is not known.
     */
    public ModifyingStatement getStatement() {
        return statement;
    }

    /**
     * A reference to this version: the node's URI, then "#" and the index.
     */
    public Reference<ChainedVersionData> reference() {
        return new Reference<ChainedVersionData>(uri + "#" + index);
    }

    public ChainedVersionData(final String uri, final int index, final Serializable value) {
        this(uri, index, value, null);
    }

    public ChainedVersionData(final String uri, final int index, final Serializable value,
            final ModifyingStatement statement) {
        super();
        this.uri = uri;
        this.index = index;
        this.value = value;
        this.statement = statement;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, index, value);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ChainedVersionData)) {
            return false;
        }
        final ChainedVersionData other = (ChainedVersionData) obj;
        return uri.equals(other.uri) && index == other.index && Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "ChainedVersionData [uri=" + uri + ", index=" + index + ", value=" + value + "]";
    }

}
