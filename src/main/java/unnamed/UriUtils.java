package unnamed;

import java.net.URI;

/* Uri checks of the file-system functions. */
public final class UriUtils {
    private UriUtils() {}

    public static boolean isContentUri(URI uri) {
        return "content".equals(uri.getScheme());
    }

    // java.io.File writes file:/path; the functions answer file:///path.
    public static String normalizeUri(String uri) {
        return uri.startsWith("file:/") && !uri.startsWith("file://") ? "file:///" + uri.substring(6) : uri;
    }
}
