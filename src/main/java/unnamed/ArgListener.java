/*
 * Listens to an argument.
 */
package unnamed;

public interface ArgListener {
}
