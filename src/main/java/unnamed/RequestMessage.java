package unnamed;

/* One request received on a connection. */
public final class RequestMessage {
    public final String path;

    public RequestMessage(String path) {
        this.path = path;
    }
}
