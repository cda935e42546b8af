package unnamed;

import java.util.Objects;

/* Null-safe equality and closing a resource while an error is already on its way. */
public final class TypeUtils {
    private TypeUtils() {}

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void closeFinally(AutoCloseable closeable, Throwable cause) throws Exception {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            cause.addSuppressed(e);
        }
    }
}
