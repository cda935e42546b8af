/*
 * Holds a reflected getter Method and setter Method together as one immutable pair.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodPair {
    public final Method getter;
    public final Method setter;

    public MethodPair(Method getter, Method setter) {
        this.getter = getter;
        this.setter = setter;
    }
}
