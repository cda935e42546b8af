/*
 * Takes the Platform that okhttp detects once, when the class loads, and asks it for a certificate
 * chain cleaner for a given trust manager.
 */
package unnamed;

import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;

/* The TLS platform okhttp runs on. */
public final class TlsPlatform {
    public static final TlsPlatform current = new TlsPlatform(Platform.get());

    private final Platform platform;

    private TlsPlatform(Platform platform) {
        this.platform = platform;
    }

    public CertificateChainCleaner buildChainCleaner(X509TrustManager trustManager) {
        return platform.buildCertificateChainCleaner(trustManager);
    }
}
