/*
 * An annotation argument built from one collected value.
 */
package unnamed;

public record ArrayArgument(ArgumentValue value) {
}
