/*
 * Receives the elements of an array argument into elements.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayVisitor {
    public final ArrayList<Object> elements = new ArrayList<>();
}
