package unnamed;

import java.util.concurrent.Future;

/*
 * A WebSocket registered by id. webSocket is set while it is connecting or open and connected
 * once it has opened; timeoutFuture is the pending connect timeout.
 */
public final class WebSocketConnection {
    public final String id;
    public volatile Future timeoutFuture;
    public volatile boolean connected;
    public volatile ActiveWebSocket webSocket;
    // Set while connecting; settled once, by the open or by a close.
    public volatile PendingPromise pendingPromise;

    public WebSocketConnection(String id, PendingPromise pendingPromise) {
        this.id = id;
        this.pendingPromise = pendingPromise;
    }
}
