package unnamed;

/* The key a DependencyContainer binds values under: their type. */
public record QualifiedKey(Class<?> type) {
    public static QualifiedKey of(Class<?> type) {
        return new QualifiedKey(type);
    }
}
