package nx.core.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keys each mapped to the list of values put under them, in the order they were put.
 */
public class ListMap<K, V> {

    private final Map<K, List<V>> lists = new LinkedHashMap<K, List<V>>();

    public void put(final K key, final V value) {
        lists.computeIfAbsent(key, k -> new ArrayList<V>()).add(value);
    }

    public List<V> get(final K key) {
        return lists.get(key);
    }

    public Set<K> keySet() {
        return lists.keySet();
    }

}
