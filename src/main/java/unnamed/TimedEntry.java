/*
 * A task stamped with the time in milliseconds, and the registry it belongs in.
 */
package unnamed;

public record TimedEntry(long time, TimedRegistry registry, KeyedTask task) {
}
