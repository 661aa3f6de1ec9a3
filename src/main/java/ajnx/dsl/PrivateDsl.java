package ajnx.dsl;

import ajnx.core.ValueInfo;

/**
 * What statements tell the gateway that made them.
 */
public interface PrivateDsl {

    /**
     * A context that a statement took as its default node.
     */
    public void registerNode(ValueInfo node);

}
