/*
 * The value getter of a LazyReferenceProperty.
 */
package unnamed;

public final class ReflectValueGetter extends ReflectGetter {
    public ReflectValueGetter(ReflectPropertyImplBase property) {
        super(property);
    }
}
