package unnamed;

/* The access a file-system function needs on its path. */
public enum AccessMode {
    READ,
    WRITE
}
