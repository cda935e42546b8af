package unnamed;

import java.util.Set;

/* The registered components paired with the shared registry. */
public final class RegistryService {
    public final Set components;
    public final SharedRegistry registry;

    public RegistryService(Set components, SharedRegistry registry) {
        this.components = components;
        this.registry = registry;
    }
}
