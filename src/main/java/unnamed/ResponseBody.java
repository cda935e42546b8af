package unnamed;

import java.io.IOException;

/* The body of a Response, handed on to okhttp's ResponseBody. */
public final class ResponseBody {
    private final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    // Reads the whole body and closes it.
    public byte[] bytes() throws IOException {
        return body.bytes();
    }
}
