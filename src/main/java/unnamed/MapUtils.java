package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/* The one map helper: maps built from pairs in argument order. CollectionUtils and SingleEntryMaps extend it. */
public class MapUtils {
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
