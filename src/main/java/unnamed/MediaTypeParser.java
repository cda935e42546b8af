package unnamed;

/* Reads a content type header value. */
public final class MediaTypeParser {
    private MediaTypeParser() {}

    // Text that is not a media type throws IllegalArgumentException.
    public static MediaType parse(String text) {
        return new MediaType(okhttp3.MediaType.get(text));
    }
}
