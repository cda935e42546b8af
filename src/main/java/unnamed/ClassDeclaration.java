package unnamed;

/* A class declaration: its package and its simple name. */
public record ClassDeclaration(String packageName, DeclarationName name) implements OwnerDeclaration {
}
