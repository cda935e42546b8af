package unnamed;

import okhttp3.ConnectionPool;

/* How connections are kept for reuse: the okhttp connection pool that the manager's clients share. */
public final class ConnectionPolicy {
    public final ConnectionPool pool = new ConnectionPool();
}
