/*
 * Thrown by build when the built message lacks a required field.
 */
package unnamed;

public final class MissingFieldsException extends RuntimeException {
    public MissingFieldsException() {
        super("Message was missing required fields.");
    }
}
