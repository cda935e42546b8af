/*
 * A fixed-size list view of an array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayLists {
    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }
}
