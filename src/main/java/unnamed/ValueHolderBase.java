package unnamed;

/* Holds one value for its subclasses. */
public abstract class ValueHolderBase {
    public final Object value;

    protected ValueHolderBase(Object value) {
        this.value = value;
    }
}
