/*
 * A reflected property with one receiver that creates its getter and setter lazily. Both
 * constructors set up the same two lazy values, and nothing is built until one is first read. get
 * and invoke both call the cached getter with the receiver. getGetter and getPropertyGetter return
 * that same getter object.
 */
package unnamed;

import kotlin.Lazy;

public class PropertyAccessor extends ReflectPropertyImplBase implements ReflectPropertyOneContract {
    public final Lazy getterLazy;
    public final Lazy setterLazy;

    /**
     * Name and signature are null-checked before the superclass receives them together with the
     * bound receiver.
     */
    public PropertyAccessor(DeclarationContainer container, String name, String signature, Object boundReceiver) {
        name.getClass();
        signature.getClass();
        super(container, name, signature, null, boundReceiver);
        // Both lazy values use the same initializer class, told apart only by the tag 0 for the
        // getter slot and 1 for the setter slot.
        this.getterLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new PropertyGetterInitializer(this, 0));
        this.setterLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new PropertyGetterInitializer(this, 1));
    }

    @Override
    public final ReflectGetter getGetter() {
        return (ReflectGetter) this.getterLazy.getValue();
    }

    @Override
    public final ReflectCallable getPropertyGetter() {
        return (ReflectGetter) this.getterLazy.getValue();
    }

    public PropertyAccessor(DeclarationContainer container, PropertyDescriptorInfo descriptor) {
        descriptor.getClass();
        super(container, descriptor);
        this.getterLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new PropertyGetterInitializer(this, 0));
        this.setterLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new PropertyGetterInitializer(this, 1));
    }

    @Override
    public final Object get(Object receiver) {
        // The first get builds the getter, and later calls reuse it, so the cost of creating it is
        // paid once per accessor.
        return ((ReflectGetter) this.getterLazy.getValue()).call(receiver);
    }

    @Override
    public final Object invoke(Object receiver) {
        return get(receiver);
    }
}
