package unnamed;

import java.io.IOException;
import java.net.Socket;

/* A task of the socket manager's pool; kind 19 closes a detached socket, which may be null. */
public final class ExecutorTaskLambda implements Runnable {
    public final SocketConnectionManager manager;
    public final int kind;
    public final Object target;

    public ExecutorTaskLambda(SocketConnectionManager manager, int kind, Object target) {
        this.manager = manager;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Socket socket = (Socket) target;
        if (socket == null) {
            return;
        }
        // The connection is already gone from the registry, so a failing close has no one to tell.
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
