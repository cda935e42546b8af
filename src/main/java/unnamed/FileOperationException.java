package unnamed;

/* A file-system function that could not be done; code is the errno-style reason (22 invalid argument). */
public final class FileOperationException extends RuntimeException {
    public final int code;

    public FileOperationException(String message, int code) {
        super(message);
        this.code = code;
    }
}
