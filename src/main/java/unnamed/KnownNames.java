package unnamed;

/* Names the declaration checks know. */
public final class KnownNames {
    // The name given to a declaration that has none of its own.
    public static final DeclarationName excluded = new DeclarationName("<no name provided>");

    private KnownNames() {}
}
