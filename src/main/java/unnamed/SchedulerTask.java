package unnamed;

/*
 * Closes the connection registered under id, on the manager's scheduler, so closes from
 * JavaScript run one at a time and in order with the connect timeouts. A WebSocket closes with
 * code 1000; either kind sends its close event, or rejects its connect when still connecting.
 */
public final class SchedulerTask implements Runnable {
    public final SocketConnectionManager manager;
    public final String id;

    public SchedulerTask(SocketConnectionManager manager, String id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public void run() {
        WebSocketConnection webSocket = (WebSocketConnection) manager.webSocketConnections.get(id);
        if (webSocket != null) {
            manager.closeWebSocket(webSocket, 1000, "closed by the app", null, true);
        }
        SocketConnection socket = (SocketConnection) manager.socketConnections.get(id);
        if (socket != null) {
            manager.closeSocket(socket, "closed by the app", null, true);
        }
    }
}
