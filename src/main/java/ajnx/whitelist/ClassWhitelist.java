/*
 * Lists the classes the engine may handle, builds a name-based filter from such a list, and
 * creates the engine gateway for a session. getSupportedTypes returns a new mutable list on each
 * call. That list holds the built-in types followed by the two external whitelist arrays.
 */
package ajnx.whitelist;

import ajnx.gateway.Gateway;
import ajnx.filter.ObjectFilter;
import ajnx.impl.Engine;
import ajnx.session.Session;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import nx.auth.NxAuthClassWhitelist;
import nx.core.AuthorizationTypeWhitelist;

import one.engine.nx.nodes.v01.OneTokenData;
import one.engine.nx.nodes.v01.OneTokenWithoutSecretData;
import one.engine.nx.nodes.v01.OneValueData;
import one.engine.nx.nodes.v01.ReferenceData;
import one.engine.nx.nodes.v01.TypedReferenceData;

public class ClassWhitelist {
    /**
     * The unmodifiable collection entries are taken from live instances, because the JDK wrapper
     * classes behind them have no public name. Since filtering compares names, those runtime
     * classes must be listed directly.
     */
    private static final List<Class<?>> supportedTypes = Arrays.asList(OneTokenData.class, OneTokenWithoutSecretData.class, OneValueData.class, ReferenceData.class, TypedReferenceData.class, String.class, Integer.class, Boolean.class, Long.class, Date.class, Time.class, Byte.class, Character.class, Class.class, Double.class, Short.class, Float.class, Exception.class, ArrayList.class, LinkedList.class, HashMap.class, HashSet.class, BigDecimal.class, BigInteger.class, EnumMap.class, EnumSet.class, TreeMap.class, Collections.unmodifiableList(Arrays.asList(new Object[0])).getClass(), Collections.unmodifiableMap(new HashMap()).getClass(), Collections.unmodifiableSet(new HashSet()).getClass());

    public static Gateway createEngine(Session session) {
        return new Engine(session);
    }

    public static List<Class<?>> getSupportedTypes() {
        // Fifty is only the initial capacity; the list grows if the combined sources are larger,
        // and duplicates across the sources are kept.
        List<Class<?>> types = new ArrayList<>(50);
        types.addAll(supportedTypes);
        types.addAll(Arrays.asList(AuthorizationTypeWhitelist.CLASSES));
        types.addAll(Arrays.asList(NxAuthClassWhitelist.CLASSES));
        return types;
    }

    public static ObjectFilter createFilter(List<Class<?>> types) {
        // Only names are kept, so duplicates collapse in the set; an empty input list yields a
        // filter that rejects every object.
        Set<String> names = new HashSet<>(types.size());
        for (Class<?> clazz : types) {
            names.add(clazz.getName());
        }
        return new ClassNameFilter(names);
    }
}
