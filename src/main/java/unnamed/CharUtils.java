package unnamed;

/* Checks a radix before digits are parsed in it. */
public final class CharUtils {
    private CharUtils() {}

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
