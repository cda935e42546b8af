package unnamed;

/* Flags that the module's functions set. */
public final class ModuleFlags {
    public static volatile boolean active;
    public static volatile boolean requested;

    private ModuleFlags() {}
}
