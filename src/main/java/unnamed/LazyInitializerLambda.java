/*
 * Builds the value getter of a LazyReferenceProperty on first use; kind tells the caller's site
 * (23 for LazyReferenceProperty).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyInitializerLambda implements Function0<Object> {
    public final int kind;
    public final LazyReferenceProperty property;

    public LazyInitializerLambda(int kind, LazyReferenceProperty property) {
        this.kind = kind;
        this.property = property;
    }

    @Override
    public Object invoke() {
        return new ReflectValueGetter(property);
    }
}
