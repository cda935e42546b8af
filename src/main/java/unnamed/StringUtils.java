package unnamed;

/* String comparisons and the closing part of a toString. */
public final class StringUtils {
    private StringUtils() {}

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String appendClosed(StringBuilder builder, Object value, char close) {
        return builder.append(value).append(close).toString();
    }
}
