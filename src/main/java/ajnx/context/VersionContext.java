package ajnx.context;

import java.util.List;

import nx.core.Addressable;

/**
 * The nodes a tree is built from: which are visible, the names of a node's slots (the addresses
 * of its children), and the value at an address.
 */
public interface VersionContext {

    public boolean isVisible(Addressable node);

    public List<String> slotNames(Addressable node);

    public Object slotValue(String name);

}
