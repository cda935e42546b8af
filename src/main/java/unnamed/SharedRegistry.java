package unnamed;

/* The process-wide registry, made once on first use. */
public final class SharedRegistry {
    public static volatile SharedRegistry instance;
    public final int kind;

    public SharedRegistry(int kind) {
        this.kind = kind;
    }
}
