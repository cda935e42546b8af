/*
 * The only element of a list, from kotlin-stdlib's single: NoSuchElementException when the list is
 * empty, IllegalArgumentException when it holds more than one.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    public static Object sole(List<?> list) {
        return CollectionsKt.single(list);
    }
}
