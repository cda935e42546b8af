/*
 * A protocol message of a known type, which keeps the fields its parser did not know.
 */
package unnamed;

public abstract class GeneratedProtoMessage extends AbstractProtoMessage {
    /** The raw bytes of the unknown fields, one char a byte. */
    public String unknownFields = "";
}
