package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HexFormat;

import javax.net.ssl.X509TrustManager;

/*
 * Trusts a server by the SHA-256 of its certificate. Any certificate, self-signed too, is accepted
 * while no pin is set; with a pin, any other certificate is refused with E_CERT_CHANGED. The hash
 * of the last certificate seen is kept in certSha256 as lowercase hex, the form a pin takes.
 */
public final class PinningTrustManager implements X509TrustManager {
    public volatile String pin;
    public volatile String certSha256;

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        String sha256;
        try {
            sha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(chain[0].getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateException(e);
        }
        certSha256 = sha256;
        String expected = pin;
        if (expected != null && !expected.equalsIgnoreCase(sha256)) {
            throw new CertificateException("E_CERT_CHANGED: the server certificate " + sha256 + " is not the pinned " + expected);
        }
    }

    // This trust manager only checks servers.
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Client certificates are not checked here");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
