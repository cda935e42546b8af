package unnamed;

/* Raises IllegalStateException in one call; also the schedule callback type of ActionRunnable kind 1. */
public final class IllegalStateHelper {
    private IllegalStateHelper() {}

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
