package unnamed;

import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLSocket;

/* A raw TLS socket connection registered by id; socket is null until the handshake is done. */
public final class SocketConnection {
    public final String id;
    public volatile SSLSocket socket;
    public final ExecutorService readExecutor;
    // Set while connecting; settled once, by the connect or by a close.
    public volatile PendingPromise pendingPromise;

    public SocketConnection(String id, SSLSocket socket, ExecutorService readExecutor, PendingPromise pendingPromise) {
        this.id = id;
        this.socket = socket;
        this.readExecutor = readExecutor;
        this.pendingPromise = pendingPromise;
    }
}
