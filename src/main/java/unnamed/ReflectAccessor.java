/*
 * A callable that reads a property.
 */
package unnamed;

public interface ReflectAccessor extends ReflectCallable {
}
