package unnamed;

import okhttp3.RequestBody;

/* The body of a request, handed on to okhttp's RequestBody. */
public final class RequestPayload {
    public final RequestBody body;

    public RequestPayload(RequestBody body) {
        this.body = body;
    }
}
