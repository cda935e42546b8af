/*
 * A simple name, such as an annotation argument's or an enum entry's.
 */
package unnamed;

public record Identifier(String name) {
}
