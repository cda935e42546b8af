package unnamed;

import java.util.Iterator;

import kotlin.Pair;
import okhttp3.Headers;

/* The headers of a Response as name-value pairs in the order received, repeats included. */
public final class ResponseHeaders implements Iterable<Pair<String, String>> {
    private final Headers headers;

    public ResponseHeaders(Headers headers) {
        this.headers = headers;
    }

    @Override
    public Iterator<Pair<String, String>> iterator() {
        return headers.iterator();
    }
}
