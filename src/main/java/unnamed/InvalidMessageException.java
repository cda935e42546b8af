/*
 * Signals a protocol message that failed to parse, as an IOException, with static factories that
 * build the message text for each kind of failure.
 */
package unnamed;

import java.io.IOException;

/**
   * Thrown when a protocol message being parsed is invalid in some way,
   * e.g. it contains a malformed varint or a negative byte length.
   */
public class InvalidMessageException extends IOException {

  public InvalidMessageException(String description) {
    super(description);
  }

  public InvalidMessageException(String s, Throwable cause) {
    super(s, cause);
  }

  public static InvalidMessageException truncatedMessage() {
    return new InvalidMessageException(
        "While parsing a protocol message, the input ended unexpectedly "
            + "in the middle of a field.  This could mean either that the "
            + "input has been truncated or that an embedded message "
            + "misreported its own length.");
  }

  public static InvalidMessageException negativeSize() {
    return new InvalidMessageException(
        "CodedInputStream encountered an embedded string or message "
            + "which claimed to have negative size.");
  }

  public static InvalidMessageException malformedVarint() {
    return new InvalidMessageException(
        "CodedInputStream encountered a malformed varint.");
  }

  /**
   * Unlike the other factories, this one returns an InvalidWireTypeException, built with its own
   * message.
   */
  public static InvalidWireTypeException invalidWireType() {
    return new InvalidWireTypeException(
        "Protocol message tag had invalid wire type.");
  }

  public static InvalidMessageException invalidUtf8() {
    return new InvalidMessageException(
        "Protocol message had invalid UTF-8.");
  }

  /**
   * The message read before the failure, set by the parser that throws this.
   */
  public AbstractProtoMessage unfinishedMessage;
}
