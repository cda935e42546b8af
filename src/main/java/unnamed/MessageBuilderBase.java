/*
 * A builder of a protocol message, which keeps the unknown fields of the messages merged into it.
 */
package unnamed;

public abstract class MessageBuilderBase {
    /** The raw bytes of the unknown fields, one char a byte. */
    public String unknownFields = "";

    public abstract MessageBuilderBase mergeFromMessage(GeneratedProtoMessage message);
}
