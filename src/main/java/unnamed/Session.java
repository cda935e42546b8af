/*
 * A session.
 */
package unnamed;

public interface Session {
}
