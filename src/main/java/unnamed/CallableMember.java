/*
 * Pairs a callable with the container that declares it and its parameter count, both fixed at
 * construction and only read back through the two getters.
 */
package unnamed;

/* A function or constructor declared in a container. */
public final class CallableMember {
    private final OwnerDeclaration container;
    private final int parameterCount;

    public CallableMember(OwnerDeclaration container, int parameterCount) {
        this.container = container;
        this.parameterCount = parameterCount;
    }

    public OwnerDeclaration getContainer() {
        return container;
    }

    public int parameterCount() {
        return parameterCount;
    }
}
