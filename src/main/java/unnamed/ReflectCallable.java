/*
 * Something reflected that can be called on a receiver.
 */
package unnamed;

public interface ReflectCallable {
    Object call(Object receiver);
}
