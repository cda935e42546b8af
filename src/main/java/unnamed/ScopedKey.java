/*
 * A scope and a short name, equal when both are.
 */
package unnamed;

public record ScopedKey(String scope, String shortName) {
}
