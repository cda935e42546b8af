package unnamed;

/* A value shared with a task that may replace it later; readers take value when they run. */
public final class CloseReason {
    public final int kind;
    public Object value;

    public CloseReason(int kind) {
        this.kind = kind;
    }
}
