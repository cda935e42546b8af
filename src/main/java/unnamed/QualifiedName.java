package unnamed;

/* The dotted, fully qualified name of a class. */
public record QualifiedName(String name) {
}
