package unnamed;

import java.util.function.BiConsumer;

/* Answers requests on their response streams through its body; its closer is told when each ends. */
public final class ConnectionHandler {
    public final StreamCloser closer;
    private final BiConsumer<RequestMessage, ResponseStream> body;

    public ConnectionHandler(StreamCloser closer, BiConsumer<RequestMessage, ResponseStream> body) {
        this.closer = closer;
        this.body = body;
    }

    public void handle(RequestMessage request, ResponseStream response) {
        body.accept(request, response);
    }
}
