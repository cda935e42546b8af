package unnamed;

import java.util.Base64;

/* Bytes as text, for keys. */
public final class ByteEncoding {
    private ByteEncoding() {}

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
