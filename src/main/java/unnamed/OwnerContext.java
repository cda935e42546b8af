package unnamed;

/* The owner a scoped DatabaseLoader belongs to. */
public interface OwnerContext {
}
