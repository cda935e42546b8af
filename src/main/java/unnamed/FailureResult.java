package unnamed;

/* A computation that failed, kept in place of its value. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
