package unnamed;

/* An error known by its number. */
public final class NumberedException extends RuntimeException {
    public final int number;

    public NumberedException(int number) {
        super(String.valueOf(number));
        this.number = number;
    }
}
