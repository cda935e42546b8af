package unnamed;

/* A component bound in a DependencyContainer and collected by the registry service. */
public interface RegisteredComponent {
}
