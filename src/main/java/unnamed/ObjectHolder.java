/*
 * A concrete holder that passes the given object to ValueHolderBase unchanged.
 */
package unnamed;

public final class ObjectHolder extends ValueHolderBase {
    public ObjectHolder(Object value) {
        super(value);
    }
}
