/*
 * Keeps registries of live raw TLS socket connections and WebSocket connections keyed by id, and
 * builds HTTP clients derived from one shared base client. It caches SSL contexts in two places:
 * per host for certificate pinning, and per client-certificate configuration. Each close path
 * first removes the connection from its registry, so only the caller that succeeds runs the
 * teardown. That caller then either rejects a pending connect promise or emits a close event
 * through the event callback. A single-thread scheduler runs posted tasks one after another, and a
 * cached thread pool receives the detached socket during socket teardown.
 */
package unnamed;

import android.util.Base64;

import expo.modules.tvbridge.TlsOptions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.Pair;

public final class SocketConnectionManager {
    public final EventCallback eventEmitter;
    public final HttpClient httpClient;
    public final ExecutorService executor;
    /**
     * Maps host:port:encoded certificate text to the SSLContext built by clientContext.
     */
    public final ConcurrentHashMap keyStoreContexts;
    public final ScheduledExecutorService scheduler;
    /**
     * Maps connection id to connection. Closing removes by id and instance together, so a stale
     * object cannot remove a newer connection registered under the same id.
     */
    public final ConcurrentHashMap socketConnections;
    /**
     * Maps host, or the full URL when no host can be parsed, to a pair of the pinning trust
     * manager and the SSLContext initialized with it.
     */
    public final ConcurrentHashMap sslContextsByHost;
    public final ConcurrentHashMap webSocketConnections;

    public SocketConnectionManager(EventCallback eventEmitter) {
        this.eventEmitter = eventEmitter;
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.executor = Executors.newCachedThreadPool();
        this.webSocketConnections = new ConcurrentHashMap();
        this.socketConnections = new ConcurrentHashMap();
        this.sslContextsByHost = new ConcurrentHashMap();
        this.keyStoreContexts = new ConcurrentHashMap();
        // The base client retries on failure. Replacing the connection policy clears routeCache,
        // the same invalidation createClient repeats when it changes the TLS settings.
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.retryOnFailure = true;
        ConnectionPolicy connectionPolicy = new ConnectionPolicy();
        if (connectionPolicy != builder.connectionPolicy) {
            builder.routeCache = null;
        }
        builder.connectionPolicy = connectionPolicy;
        this.httpClient = new HttpClient(builder);
    }

    // Bit 8 of the mask drops the error pair.
    public static void closeWithError(SocketConnectionManager manager, WebSocketConnection connection, int code, String reason, Pair error, int mask) {
        // The close is always notified. When mask has 8 set, null is passed, so closeWebSocket
        // falls back to an E_CONNECT error carrying the reason.
        manager.closeWebSocket(connection, code, reason, (mask & 8) != 0 ? null : error, true);
    }

    // Walks the exception and its causes looking for the certificate-change marker.
    public static boolean isCertChanged(Exception exception) {
        // The sequence starts at the exception itself and advances with the step lambda. Null
        // messages are skipped, and the first message containing E_CERT_CHANGED anywhere returns
        // true.
        for (Iterator iterator = SequenceUtils.generate(exception, new SequenceStepLambda(8)).iterator(); iterator.hasNext();) {
            Throwable cause = (Throwable) iterator.next();
            String message = cause.getMessage();
            if (message != null && StringSearch.contains(message, "E_CERT_CHANGED")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a client derived from the base client, paired with the pinning trust manager it
     * uses. The trust manager is null when pinning is off or the URL does not start with wss or
     * https. The timeout is truncated from the double to whole milliseconds, and the read timeout
     * is set from a zero duration.
     */
    public final Pair createClient(String url, boolean pinCertificate, String pin, double timeoutMillis) {
        try {
            HttpClientBuilder builder = httpClient.newBuilder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            builder.timeout((long) timeoutMillis, unit);
            builder.readTimeoutMillis = DurationUtils.toMillis(0L, unit);
            PinningTrustManager trustManager = null;
            // The scheme test ignores case, so an upper-case HTTPS or WSS prefix also qualifies,
            // while plain ws or http skips pinning.
            if (pinCertificate && (StringPrefix.startsWith(url, "wss", true) || StringPrefix.startsWith(url, "https", true))) {
                Object host;
                try {
                    host = new URI(url).getHost();
                } catch (Throwable e) {
                    host = new FailureResult(e);
                }
                // When the URL parses and has a host, the cache key becomes the host alone, so
                // every port and path on that host shares one entry. Otherwise the whole URL
                // string is the key.
                String hostName = (String) (host instanceof FailureResult ? null : host);
                if (hostName != null) {
                    url = hostName;
                }
                ConcurrentHashMap contexts = this.sslContextsByHost;
                Object entry = contexts.get(url);
                if (entry == null) {
                    PinningTrustManager[] trustManagers = new PinningTrustManager[1];
                    PinningTrustManager created = trustManagers[0] = new PinningTrustManager();
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, trustManagers, null);
                    Pair pair = new Pair<>(created, context);
                    // putIfAbsent settles a race between threads building a context for the same
                    // key: a thread that loses the race discards its pair and uses the stored one.
                    entry = contexts.putIfAbsent(url, pair);
                    if (entry == null) {
                        entry = pair;
                    }
                }
                // Assigning the pin on the cached trust manager replaces any pin set by an earlier
                // call for this key, and every client built on that context sees the new value.
                Pair pair = (Pair) entry;
                ((PinningTrustManager) pair.getFirst()).pin = pin;
                trustManager = (PinningTrustManager) pair.getFirst();
                SSLSocketFactory socketFactory = ((SSLContext) pair.getSecond()).getSocketFactory();
                socketFactory.getClass();
                trustManager.getClass();
                // routeCache is cleared only when the socket factory or trust manager differ from
                // what the builder already holds.
                if (!socketFactory.equals(builder.sslSocketFactory) || trustManager != builder.trustManager) {
                    builder.routeCache = null;
                }
                builder.sslSocketFactory = socketFactory;
                builder.certificateChainCleaner = TlsPlatform.current.buildChainCleaner(trustManager);
                builder.trustManager = trustManager;
                TlsHostnameVerifier verifier = new TlsHostnameVerifier();
                // A newly created verifier never matches the builder's existing one by identity,
                // so this branch always clears routeCache.
                if (verifier != builder.hostnameVerifier) {
                    builder.routeCache = null;
                }
                builder.hostnameVerifier = verifier;
            }
            HttpClient client = new HttpClient(builder);
            return new Pair<>(client, trustManager);
        } catch (Throwable undeclared) {
            // Checked exceptions from the SSL setup leave through sneakyThrow unchanged and
            // undeclared, while URI parse failures were absorbed earlier.
            throw sneakyThrow(undeclared);
        }
    }

    public final void runOnScheduler(String id) {
        id.getClass();
        // A null id fails at getClass before anything is queued. Tasks run one at a time on the
        // scheduler thread.
        SchedulerTask task = new SchedulerTask(this, id);
        scheduler.execute(task);
    }

    /**
     * Returns a TLS context that presents the client certificate from the Base64 PKCS#12 text in
     * options, cached so that repeated connections with the same settings reuse it.
     */
    public final SSLContext clientContext(TlsOptions options) throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        String host = options.getHost();
        int port = options.getPort();
        byte[] bytes = options.getPkcs12().getBytes(TextCharsets.UTF_8);
        bytes.getClass();
        // The key combines host, port and the re-encoded UTF-8 bytes of the PKCS#12 string, so a
        // different port or certificate creates a new entry. The password is not part of the key.
        String key = host + ":" + port + ":" + ByteEncoding.encode(bytes);
        ConcurrentHashMap contexts = this.keyStoreContexts;
        Object cached = contexts.get(key);
        if (cached == null) {
            // Android's default Base64 decoding throws IllegalArgumentException
            // on malformed input, and KeyStore.load throws IOException for a wrong password.
            byte[] pkcs12 = Base64.decode(options.getPkcs12(), Base64.DEFAULT);
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            ByteArrayInputStream stream = new ByteArrayInputStream(pkcs12);
            char[] password = options.getPassword().toCharArray();
            password.getClass();
            keyStore.load(stream, password);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            char[] keyPassword = options.getPassword().toCharArray();
            keyPassword.getClass();
            // The same password is used to unlock both the store and the private key.
            keyManagerFactory.init(keyStore, keyPassword);
            SSLContext context = SSLContext.getInstance("TLS");
            // Server certificates are checked by a fresh pinning trust manager that is not stored
            // anywhere else, and no pin is assigned to it here.
            context.init(keyManagerFactory.getKeyManagers(), new PinningTrustManager[]{new PinningTrustManager()}, null);
            // putIfAbsent settles the same race as in createClient, so all callers get one context
            // per key.
            cached = contexts.putIfAbsent(key, context);
            if (cached == null) {
                cached = context;
            }
        }
        return (SSLContext) cached;
    }

    public final void closeSocket(SocketConnection connection, String reason, Pair error, boolean notify) {
        // Only the caller whose remove succeeds tears the connection down, so repeated or
        // concurrent closes run the body once.
        if (socketConnections.remove(connection.id, connection)) {
            SSLSocket socket = connection.socket;
            // The socket field is cleared before the pool task receives the socket, so other code
            // reading it sees null at once. Shutting down the read executor stops it from taking
            // new read tasks.
            connection.socket = null;
            connection.readExecutor.shutdown();
            this.executor.execute(new ExecutorTaskLambda(this, 19, socket));
            PendingPromise promise = connection.pendingPromise;
            // A connection still waiting on its connect promise has that promise rejected instead
            // of getting a close event. Without an explicit error, the code is E_CONNECT and the
            // message is the reason.
            if (promise != null) {
                connection.pendingPromise = null;
                if (error == null) {
                    error = new Pair<>("E_CONNECT", reason);
                }
                promise.reject((String) error.getFirst(), (String) error.getSecond(), null);
                return;
            }
            if (notify) {
                EventCallback callback = this.eventEmitter;
                Pair[] pairs = new Pair[4];
                String id = connection.id;
                pairs[0] = new Pair<>("id", id);
                pairs[1] = new Pair<>("type", "close");
                // Socket closes always report code 1006, whatever the cause.
                pairs[2] = new Pair<>("code", 1006);
                pairs[3] = new Pair<>("reason", reason);
                callback.invoke(MapUtils.mapOf(pairs));
            }
        }
    }

    public final void closeWebSocket(WebSocketConnection connection, int code, String reason, Pair error, boolean notify) {
        // Uses the same rule as closeSocket: only the caller that removes this exact instance runs
        // the teardown.
        if (this.webSocketConnections.remove(connection.id, connection)) {
            Future timeoutFuture = connection.timeoutFuture;
            if (timeoutFuture != null) {
                // cancel(false) stops a pending timeout without interrupting a task that is
                // already running.
                timeoutFuture.cancel(false);
            }
            boolean connected = connection.connected;
            connection.connected = false;
            ActiveWebSocket webSocket = connection.webSocket;
            connection.webSocket = null;
            // An open socket gets a close with code 1000, while one still connecting has its
            // underlying call cancelled instead.
            if (connected) {
                if (webSocket != null) {
                    webSocket.close(1000, null);
                }
            } else if (webSocket != null) {
                SocketCall call = webSocket.call;
                call.getClass();
                call.cancel();
            }
            PendingPromise promise = connection.pendingPromise;
            if (promise != null) {
                connection.pendingPromise = null;
                if (error == null) {
                    error = new Pair<>("E_CONNECT", reason);
                }
                promise.reject((String) error.getFirst(), (String) error.getSecond(), null);
                return;
            }
            if (notify) {
                EventCallback callback = this.eventEmitter;
                Pair[] pairs = new Pair[4];
                String id = connection.id;
                pairs[0] = new Pair<>("id", id);
                pairs[1] = new Pair<>("type", "close");
                // Unlike closeSocket, the close event carries the code supplied by the caller.
                pairs[2] = new Pair<>("code", code);
                pairs[3] = new Pair<>("reason", reason);
                callback.invoke(MapUtils.mapOf(pairs));
            }
        }
    }

    /**
     * The unchecked cast with a generic throws clause lets a checked Throwable leave methods that
     * do not declare it. The return type exists only so callers can write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
