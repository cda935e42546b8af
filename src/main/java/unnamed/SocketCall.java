package unnamed;

import okhttp3.WebSocket;

/* The connecting call of a WebSocket. */
public final class SocketCall {
    private final WebSocket webSocket;

    public SocketCall(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    // Drops the connection at once; the listener gets onFailure.
    public void cancel() {
        webSocket.cancel();
    }
}
