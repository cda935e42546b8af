/*
 * A reflected property with one receiver: its getter, and its value read from a receiver.
 */
package unnamed;

public interface ReflectPropertyOneContract {
    ReflectGetter getGetter();

    ReflectCallable getPropertyGetter();

    Object get(Object receiver);

    Object invoke(Object receiver);
}
