/*
 * Pairs a node's chained version with the relative position it takes under a parent and exposes
 * both through the step interface. Both are fixed at construction, and the constructor accepts
 * null for either.
 */
package nx.sync.nodes.v01;

import ajnx.versioning.ValidationStep;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class ValidationStepData implements ValidationStep {

    private final ChainedVersionData chainedVersion;

    private final RelativeVersionData relativeVersion;

    @Override
    public ChainedVersionData chainedVersion() {
        return chainedVersion;
    }

    @Override
    public RelativeVersionData relativeVersion() {
        return relativeVersion;
    }

    public ValidationStepData(final ChainedVersionData chainedVersion, final RelativeVersionData relativeVersion) {
        super();
        this.chainedVersion = chainedVersion;
        this.relativeVersion = relativeVersion;
    }

}
