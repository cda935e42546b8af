package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/*
 * The host name check of a pinning client. The server is trusted by its certificate (see
 * PinningTrustManager), so a TV's self-signed certificate, which names no host, is not refused
 * for its name.
 */
public final class TlsHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
