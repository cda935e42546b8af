/*
 * A protocol message, as built by a builder.
 */
package unnamed;

public abstract class AbstractProtoMessage {
}
