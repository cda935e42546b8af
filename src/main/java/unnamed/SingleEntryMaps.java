package unnamed;

import java.util.Map;

import kotlin.Pair;

/* Maps of one entry; the work is MapUtils.mapOf. The key and value form lives here alone, so that
 * MapUtils.mapOf(pair, pair) is never read as one entry keyed by a pair. */
public class SingleEntryMaps extends MapUtils {
    public static <K, V> Map<K, V> mapOf(K key, V value) {
        return mapOf(new Pair<>(key, value));
    }
}
