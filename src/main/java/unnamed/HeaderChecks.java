package unnamed;

/* The characters HTTP allows in header names and values. */
public final class HeaderChecks {
    private HeaderChecks() {}

    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < '\u0021' || c > '\u007e') {
                throw new IllegalArgumentException(String.format("Unexpected char 0x%02x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    // A tab is allowed in values; other control characters, such as CR and LF, are not.
    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < '\u0020' || c > '\u007e')) {
                throw new IllegalArgumentException(String.format("Unexpected char 0x%02x at %d in %s value", (int) c, i, name));
            }
        }
    }
}
