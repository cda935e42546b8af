/*
 * The name of a type, such as an annotation's or an enum's.
 */
package unnamed;

public record TypeId(String name) {
}
