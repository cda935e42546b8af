package unnamed;

/* A declaration that holds members. */
public interface OwnerDeclaration {
}
