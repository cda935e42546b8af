/*
 * A dotted name inside a scope; name.shortName() is the last segment of the dotted name.
 */
package unnamed;

public final class ScopedName {
    private final String scope;
    public final Name name;

    public ScopedName(String scope, String name) {
        this.scope = scope;
        this.name = new Name(name);
    }

    public String scope() {
        return scope;
    }

    @Override
    public String toString() {
        return scope + "/" + name.value();
    }

    public record Name(String value) {
        public String shortName() {
            return value.substring(value.lastIndexOf('.') + 1);
        }
    }
}
