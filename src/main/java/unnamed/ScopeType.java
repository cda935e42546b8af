/*
 * The scope of a name entry, numbered by position on the wire.
 */
package unnamed;

public enum ScopeType {
    CLASS,
    PACKAGE,
    LOCAL
}
