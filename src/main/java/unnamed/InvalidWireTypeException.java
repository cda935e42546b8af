/*
 * A protocol message tag whose wire type is not one a reader knows.
 */
package unnamed;

public final class InvalidWireTypeException extends InvalidMessageException {
    public InvalidWireTypeException(String description) {
        super(description);
    }
}
