/*
 * Builds maps from ValuePair arguments, either hashed or kept in insertion order.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> HashMap<K, V> mapOf(ValuePair... pairs) {
        return fill(new HashMap<>(), pairs);
    }

    /** Keeps the pairs' order. */
    public static <K, V> LinkedHashMap<K, V> linkedMapOf(ValuePair... pairs) {
        return fill(new LinkedHashMap<>(), pairs);
    }

    /**
     * Puts the pairs in argument order, so for a duplicate key the later pair's value wins; no
     * pairs gives an empty map.
     */
    private static <M extends HashMap> M fill(M map, ValuePair[] pairs) {
        for (ValuePair pair : pairs) map.put(pair.key, pair.value);
        return map;
    }
}
