/*
 * The failure for a value read before it was set, as Kotlin gives for a lateinit property.
 */
package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class Checks {
    public static Object uninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
