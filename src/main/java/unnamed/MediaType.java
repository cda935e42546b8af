package unnamed;

import java.util.regex.Pattern;

/* A content type such as text/plain; charset=utf-8, handed on to okhttp's MediaType. */
public final class MediaType {
    // The type/subtype part that a media type starts with.
    public static final Pattern pattern = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public final okhttp3.MediaType type;

    public MediaType(okhttp3.MediaType type) {
        this.type = type;
    }
}
