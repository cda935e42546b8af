/*
 * The value of an annotation argument.
 */
package unnamed;

public record ArgumentValue(Object value) {
}
