/*
 * The configuration of an argument.
 */
package unnamed;

public interface ArgConfig {
}
