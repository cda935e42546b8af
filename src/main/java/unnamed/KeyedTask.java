/*
 * The work of a client for one key.
 */
package unnamed;

public record KeyedTask(WorkClient client, Object key) {
}
