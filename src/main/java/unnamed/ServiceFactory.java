package unnamed;

/* Builds a service from what a dependency container holds. */
public interface ServiceFactory {
    Object createService(DependencyContainer container);
}
