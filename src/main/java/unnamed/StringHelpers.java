/*
 * Concatenates a string with any value; a null on either side becomes the text null.
 */
package unnamed;

/* Joins two texts. */
public final class StringHelpers {
    private StringHelpers() {}

    public static String concat(String first, Object second) {
        return first + second;
    }
}
