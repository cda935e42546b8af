/*
 * Describes an argument.
 */
package unnamed;

public interface ArgDescriptor {
}
