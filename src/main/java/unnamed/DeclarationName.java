package unnamed;

/* The simple name of a declaration. */
public record DeclarationName(String name) {
}
