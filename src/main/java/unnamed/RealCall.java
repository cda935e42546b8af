package unnamed;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.WebSocketListener;

/* One call of a BuiltRequest on an HttpClient; the request is turned into okhttp's at the call. */
public final class RealCall {
    public final HttpClient client;
    public final BuiltRequest request;
    public final boolean forWebSocket;

    public RealCall(HttpClient client, BuiltRequest request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }

    // Runs the request on this thread; the caller closes the response.
    public Response execute() throws IOException {
        return new Response(client.client.newCall(toLibrary()).execute());
    }

    // Opens a WebSocket for a RealCall made with forWebSocket; the listener gets its events.
    public ActiveWebSocket webSocket(WebSocketListener listener) {
        return new ActiveWebSocket(client.client.newWebSocket(toLibrary(), listener));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Request toLibrary() {
        Request.Builder builder = new Request.Builder()
                .url(request.url.url)
                .headers(request.headers)
                .method(request.method, request.body == null ? null : request.body.body);
        for (Map.Entry<Object, Object> tag : request.tags.entrySet()) {
            builder.tag((Class) tag.getKey(), tag.getValue());
        }
        return builder.build();
    }
}
