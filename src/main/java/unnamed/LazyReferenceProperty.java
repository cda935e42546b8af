/*
 * A reflected property that builds its value getter on first request and then reuses it, using a
 * lazy initializer bound to this instance.
 */
package unnamed;

import kotlin.Lazy;

public final class LazyReferenceProperty extends ReflectPropertyBase implements ReflectPropertyContract {
    public final Lazy lazyValue = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new LazyInitializerLambda(23, this));

    public LazyReferenceProperty(DeclarationContainer container, PropertyDescriptorInfo descriptor) {
        // The descriptor is null-checked before the superclass stores it.
        super(container, java.util.Objects.requireNonNull(descriptor));
    }

    @Override
    public final ReflectAccessor getLazyValueGetter() {
        // The cast means the lazy initializer must produce a ReflectValueGetter.
        return (ReflectValueGetter) this.lazyValue.getValue();
    }
}
