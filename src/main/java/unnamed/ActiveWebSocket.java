package unnamed;

import okhttp3.WebSocket;

/* A WebSocket being opened or open, handed on to okhttp's WebSocket; call cancels it unopened. */
public final class ActiveWebSocket {
    public final WebSocket webSocket;
    public final SocketCall call;

    public ActiveWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
        this.call = new SocketCall(webSocket);
    }

    public boolean close(int code, String reason) {
        return webSocket.close(code, reason);
    }
}
