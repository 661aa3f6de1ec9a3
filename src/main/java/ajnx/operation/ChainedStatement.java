/*
 * Map request builder that can be given a map key through withName before it is built against an
 * explicit node.
 */
package ajnx.operation;

import ajnx.core.ValueInfo;
import ajnx.requests.MapBaseRequest;

import one.core.nodes.OneValue;
import one.core.utils.Checks;

public class ChainedStatement<NewNodeType> extends MapBaseRequest<NewNodeType> {
    /**
     * Based on the desired assertion status of Placeholder; the null check in withName runs only
     * when assertions are enabled.
     */
    static final boolean assertionsDisabled = (!Placeholder.class.desiredAssertionStatus());

    public ChainedStatement(MapBaseRequest<NewNodeType> old) {
        super(old);
    }

    public ChainedStatement<OneValue<NewNodeType>> withName(String name) {
        if (!assertionsDisabled && name == null) {
            throw new AssertionError();
        }
        // If Checks.nonEmpty returns null, the key and flag stay untouched. Otherwise both are
        // set. Either way, the same object comes back under a wider generic type.
        String key = Checks.nonEmpty(name);
        if (key == null) {
            return (ChainedStatement<OneValue<NewNodeType>>) this;
        }
        this.mapKey = key;
        this.mapFlag = true;
        return (ChainedStatement<OneValue<NewNodeType>>) this;
    }

    public NewNodeType buildNode(ValueInfo node) {
        // The node must be non-null. It replaces any earlier node, so build() does not fall back
        // to the default.
        Checks.checkNotNull(node);
        this.node = node;
        return build();
    }
}
