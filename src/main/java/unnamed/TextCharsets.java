package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/* The charsets the app reads and writes text with. */
public final class TextCharsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private TextCharsets() {}
}
