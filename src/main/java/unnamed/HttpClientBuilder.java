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
public final class HttpClientBuilder implements Cloneable {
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

    // A field-by-field copy: the settings are plain values and shared references.
    HttpClientBuilder copy() {
        try {
            return (HttpClientBuilder) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
