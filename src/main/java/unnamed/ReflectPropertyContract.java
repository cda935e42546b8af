/*
 * A reflected property whose value getter is built lazily.
 */
package unnamed;

public interface ReflectPropertyContract {
    ReflectAccessor getLazyValueGetter();
}
