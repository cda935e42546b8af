/*
 * Converts a duration in any TimeUnit to whole milliseconds as an int.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/* A duration in whole milliseconds. */
public final class DurationUtils {
    private DurationUtils() {}

    public static int toMillis(long duration, TimeUnit unit) {
        // The cast keeps only the low 32 bits, so anything past Integer.MAX_VALUE milliseconds
        // (about 24.8 days) wraps around.
        return (int) unit.toMillis(duration);
    }
}
