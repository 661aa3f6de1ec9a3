package one.core.nodes;

import java.io.Serializable;

/**
 * Something that stands for a node.
 */
public interface OneNode extends Serializable {

}
