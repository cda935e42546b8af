/*
 * A property's getter. Built once, it finds the public Java getter (getName or isName) in the
 * container's class, or else the field of that name, and then reads it from each receiver.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectGetter implements ReflectAccessor {
    public final AccessibleObject member;

    public ReflectGetter(ReflectPropertyImplBase property) {
        this.member = find(property, 0, "get", "is");
    }

    /**
     * Finds a public method named prefix + capitalized property name with the given parameter count,
     * trying the prefixes in order, else the declared field of the property's name.
     */
    static AccessibleObject find(ReflectPropertyImplBase property, int parameters, String... prefixes) {
        Class<?> owner = property.container.jClass();
        String name = property.name;
        String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : prefixes) {
            for (Method method : owner.getMethods()) {
                if (method.getParameterCount() == parameters && method.getName().equals(prefix + capitalized)) {
                    return method;
                }
            }
        }
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("No accessor for property " + name + " in " + owner.getName(), e);
        }
    }

    @Override
    public Object call(Object receiver) {
        try {
            return member instanceof Method method ? method.invoke(receiver) : ((Field) member).get(receiver);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
