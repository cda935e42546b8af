package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/* A Kotlin function reference (arity, owner class, name, JVM signature, flags) for the subclasses. */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    protected FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
