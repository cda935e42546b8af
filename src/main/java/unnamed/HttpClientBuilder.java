package unnamed;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.CertificateChainCleaner;

/*
 * The settings of an HttpClient; new HttpClient(builder) hands them on to okhttp. Timeouts are in
 * milliseconds, 0 meaning none, and start at okhttp's defaults.
 */
public final class HttpClientBuilder {
    // The client this builder derives from; its connections and threads are shared.
    OkHttpClient base;
    public boolean retryOnFailure = true;
    // okhttp keeps its own route database per client; callers clear this when routes change.
    public Object routeCache;
    public ConnectionPolicy connectionPolicy;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public HostnameVerifier hostnameVerifier;
    public CertificateChainCleaner certificateChainCleaner;
    int connectTimeoutMillis = 10_000;
    int writeTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
    public int callTimeoutMillis;

    // Sets the connect, write and read timeouts together.
    public void timeout(long duration, TimeUnit unit) {
        connectTimeoutMillis = writeTimeoutMillis = readTimeoutMillis = DurationUtils.toMillis(duration, unit);
    }

    HttpClientBuilder copy() {
        HttpClientBuilder copy = new HttpClientBuilder();
        copy.base = base;
        copy.retryOnFailure = retryOnFailure;
        copy.routeCache = routeCache;
        copy.connectionPolicy = connectionPolicy;
        copy.sslSocketFactory = sslSocketFactory;
        copy.trustManager = trustManager;
        copy.hostnameVerifier = hostnameVerifier;
        copy.certificateChainCleaner = certificateChainCleaner;
        copy.connectTimeoutMillis = connectTimeoutMillis;
        copy.writeTimeoutMillis = writeTimeoutMillis;
        copy.readTimeoutMillis = readTimeoutMillis;
        copy.callTimeoutMillis = callTimeoutMillis;
        return copy;
    }
}
