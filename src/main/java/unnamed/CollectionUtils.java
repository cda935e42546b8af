package unnamed;

import java.util.Collection;

/* Map building (from MapUtils) and the expected size of an iterable. */
public class CollectionUtils extends MapUtils {
    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
