/*
 * Builds the accessor of a PropertyAccessor on first use: slot 0 its getter, slot 1 its setter.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PropertyGetterInitializer implements Function0<Object> {
    public final PropertyAccessor property;
    public final int slot;

    public PropertyGetterInitializer(PropertyAccessor property, int slot) {
        this.property = property;
        this.slot = slot;
    }

    @Override
    public Object invoke() {
        return slot == 0 ? new ReflectGetter(property) : new ReflectSetter(property);
    }
}
