/*
 * A class literal argument: the class it names.
 */
package unnamed;

public record ClassLiteral(TypeId type) {
}
