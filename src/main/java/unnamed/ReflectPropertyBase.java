/*
 * A reflected property made from a descriptor alone.
 */
package unnamed;

public abstract class ReflectPropertyBase extends ReflectPropertyImplBase {
    public ReflectPropertyBase(DeclarationContainer container, PropertyDescriptorInfo descriptor) {
        super(container, descriptor);
    }
}
