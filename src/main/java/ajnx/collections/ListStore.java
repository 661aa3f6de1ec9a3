package ajnx.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values by key, kept in the order their keys were first stored.
 */
public class ListStore<V> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, V> values = new LinkedHashMap<String, V>();

    /**
     * The value stored under the key, or null if there is none.
     */
    public synchronized V find(final String key) {
        return values.get(key);
    }

    /**
     * The value stored under the key; a missing key is an error.
     */
    public synchronized V get(final String key) {
        final V value = values.get(key);
        if (value == null) {
            throw new IllegalStateException("No value stored for [" + key + "]");
        }
        return value;
    }

    public synchronized void put(final String key, final V value) {
        values.put(key, value);
    }

    public synchronized List<String> keys() {
        return new ArrayList<String>(values.keySet());
    }

}
