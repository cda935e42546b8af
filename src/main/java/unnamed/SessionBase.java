/*
 * The base of a session source.
 */
package unnamed;

public interface SessionBase {
}
