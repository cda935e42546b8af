package unnamed;

/* The number of entries of an iterable, 10 when it cannot tell. */
public final class CollectionSizes {
    private CollectionSizes() {}

    public static int sizeOf(Iterable<?> iterable) {
        return CollectionUtils.collectionSizeOrDefault(iterable);
    }
}
