package unnamed;

/* Where a scoped DatabaseLoader takes its settings from. */
public interface ConfigSource {
}
