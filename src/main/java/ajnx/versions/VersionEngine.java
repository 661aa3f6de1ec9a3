package ajnx.versions;

import nx.core.domain.Version;
import nx.core.statements.v01.PutStatement;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Turns statements into the versions they make.
 */
public class VersionEngine {

    private static final VersionEngine INSTANCE = new VersionEngine();

    public static VersionEngine instance() {
        return INSTANCE;
    }

    /**
     * A put makes the first version of the node it puts a value at.
     */
    public Version apply(final ModifyingStatement statement) {
        if (!(statement instanceof PutStatement)) {
            throw new IllegalArgumentException("Cannot apply statement [" + statement + "]");
        }
        final PutStatement put = (PutStatement) statement;
        return new ChainedVersionData(put.getValue().getUri(), 0, put.getValue().getValue(), new ManagedPutStatement(put));
    }

}
