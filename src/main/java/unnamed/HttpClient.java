/*
 * Copies an HttpClientBuilder's settings and turns them into an okhttp OkHttpClient. When the
 * builder has a base client, it starts from that client, so connections and threads are shared.
 * newBuilder hands back a fresh copy of the kept settings that is tied to this client.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/* An HTTP and WebSocket client made from an HttpClientBuilder, handed on to okhttp's OkHttpClient. */
public final class HttpClient {
    public final OkHttpClient client;
    private final HttpClientBuilder settings;

    public HttpClient(HttpClientBuilder builder) {
        // The settings are copied first, so later changes to the caller's builder never reach the
        // settings that newBuilder hands out.
        settings = builder.copy();
        OkHttpClient.Builder library = builder.base != null ? builder.base.newBuilder() : new OkHttpClient.Builder();
        library.retryOnConnectionFailure(builder.retryOnFailure)
                .connectTimeout(builder.connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeoutMillis, TimeUnit.MILLISECONDS)
                .callTimeout(builder.callTimeoutMillis, TimeUnit.MILLISECONDS);
        // When the builder leaves the connection policy, socket factory or hostname verifier
        // unset, those of the base client, or okhttp's defaults, stay in place.
        if (builder.connectionPolicy != null) {
            library.connectionPool(builder.connectionPolicy.pool);
        }
        if (builder.sslSocketFactory != null) {
            library.sslSocketFactory(builder.sslSocketFactory, builder.trustManager);
        }
        if (builder.hostnameVerifier != null) {
            library.hostnameVerifier(builder.hostnameVerifier);
        }
        client = library.build();
    }

    // A builder with this client's settings; clients built from it share this one's connections.
    public HttpClientBuilder newBuilder() {
        // The copy is tied to this client, so clients built from it reuse its connection pool.
        HttpClientBuilder builder = settings.copy();
        builder.base = client;
        return builder;
    }
}
