package unnamed;

import java.io.ByteArrayOutputStream;

/* The answer to one request, written by its handler; closed once the answer is complete. */
public final class ResponseStream extends ByteArrayOutputStream {
    public volatile boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
