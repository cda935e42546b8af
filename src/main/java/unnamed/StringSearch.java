/*
 * Wraps String.contains; an empty part is found in any text.
 */
package unnamed;

/* Substring test. */
public final class StringSearch {
    private StringSearch() {}

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }
}
