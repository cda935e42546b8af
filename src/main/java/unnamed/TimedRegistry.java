/*
 * The latest time-stamped entry of each key.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class TimedRegistry extends ConcurrentHashMap<Object, TimedEntry> {
}
