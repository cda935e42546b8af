package unnamed;

/* The capacity a hash map needs to hold a number of entries without growing. */
public final class HeaderCounter {
    private HeaderCounter() {}

    public static int mapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : expectedSize + expectedSize / 3;
    }
}
