/*
 * Builds the dotted full name of a class declaration.
 */
package unnamed;

/* Names of declarations. */
public final class DeclarationNames {
    private DeclarationNames() {}

    public static QualifiedName qualifiedNameOf(ClassDeclaration declaration) {
        String name = declaration.name().name();
        // An empty package name gives the bare name, e.g. Foo rather than .Foo.
        return new QualifiedName(declaration.packageName().isEmpty() ? name : declaration.packageName() + "." + name);
    }
}
