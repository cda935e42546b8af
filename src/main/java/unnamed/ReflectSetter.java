/*
 * A property's setter. Built once, it finds the public Java setter (setName) in the container's
 * class, or else the field of that name, and then writes it on each receiver.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectSetter {
    public final AccessibleObject member;

    public ReflectSetter(ReflectPropertyImplBase property) {
        this.member = ReflectGetter.find(property, 1, "set");
    }

    public void call(Object receiver, Object value) {
        try {
            if (member instanceof Method method) {
                method.invoke(receiver, value);
            } else {
                ((Field) member).set(receiver, value);
            }
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
