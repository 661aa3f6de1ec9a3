package nx.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The slots of nodes, by the nodes' addresses, in the order they were initialised; a slot holds
 * the node linked into it, or nothing.
 */
public class NodeStore {

    private final Map<String, Map<String, Addressable>> slots = new HashMap<String, Map<String, Addressable>>();

    private final Map<String, String> owners = new HashMap<String, String>();

    void initSlot(final Addressable node, final String name) {
        slots.computeIfAbsent(node.getUri(), a -> new LinkedHashMap<String, Addressable>()).putIfAbsent(name,
                null);
        owners.put(name, node.getUri());
    }

    /**
     * Links the node into the slot that was initialised under its name.
     */
    void linkSlot(final String name, final Addressable node) {
        slots.get(owners.get(name)).put(name, node);
    }

    /**
     * The nodes linked into the node's slots, in slot order.
     */
    public List<Addressable> linked(final Addressable node) {
        final List<Addressable> result = new ArrayList<Addressable>();
        for (final Addressable child : slots.getOrDefault(node.getUri(), new LinkedHashMap<String, Addressable>())
                .values()) {
            if (child != null) {
                result.add(child);
            }
        }
        return result;
    }

}
