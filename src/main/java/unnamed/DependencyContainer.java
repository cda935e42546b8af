package unnamed;

import java.util.Map;
import java.util.Set;

/* The values bound for each key, handed to service factories. */
public final class DependencyContainer {
    private final Map<QualifiedKey, Set<?>> bindings;

    public DependencyContainer(Map<QualifiedKey, Set<?>> bindings) {
        this.bindings = bindings;
    }

    public Set getAll(QualifiedKey key) {
        return bindings.getOrDefault(key, Set.of());
    }
}
