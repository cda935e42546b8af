/*
 * Prefix test through regionMatches from offset zero; an empty prefix always matches.
 */
package unnamed;

/* Prefix test, optionally ignoring case. */
public final class StringPrefix {
    private StringPrefix() {}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
