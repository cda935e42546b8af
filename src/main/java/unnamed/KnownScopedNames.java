/*
 * The algorithm names that CipherSuiteRegistry knows, each a JCA service and algorithm inside its
 * package. A cipher and a key generator of the same algorithm share one short name.
 */
package unnamed;

public final class KnownScopedNames {
    public static final ScopedName NAME_ALPHA = new ScopedName("javax.crypto", "Cipher.AES");
    public static final ScopedName NAME_ETA = new ScopedName("javax.crypto", "Cipher.ChaCha20");
    public static final ScopedName NAME_IOTA = new ScopedName("javax.crypto", "KeyGenerator.AES");
    public static final ScopedName NAME_GAMMA = new ScopedName("javax.crypto", "Mac.HmacSHA256");
    public static final ScopedName NAME_DELTA = new ScopedName("java.security", "Signature.SHA256withECDSA");
    public static final ScopedName NAME_ZETA = new ScopedName("java.security", "MessageDigest.SHA-256");
    public static final ScopedName DEFAULT_NAME = new ScopedName("javax.crypto", "Cipher.AES");
}
