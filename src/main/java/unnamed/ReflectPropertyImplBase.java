/*
 * Common part of a reflected property: the container that declares it and its name. The JVM
 * signature and the bound receiver are accepted but not needed, as the getter looks the Java member
 * up by name and is always called with a receiver.
 */
package unnamed;

public abstract class ReflectPropertyImplBase {
    public final DeclarationContainer container;
    public final String name;

    public ReflectPropertyImplBase(DeclarationContainer container, String name, String signature, PropertyDescriptorInfo descriptor, Object boundReceiver) {
        this.container = container;
        this.name = name;
    }

    public ReflectPropertyImplBase(DeclarationContainer container, PropertyDescriptorInfo descriptor) {
        this(container, descriptor.name(), null, descriptor, null);
    }
}
