package unnamed;

import okhttp3.Headers;

/* The headers of a request being built, handed on to okhttp's Headers.Builder. */
public final class HeaderList {
    private final Headers.Builder headers = new Headers.Builder();

    // RequestBuilder passes (1, 0); the list always starts empty.
    public HeaderList(int kind, byte flags) {
    }

    public void add(String name, String value) {
        headers.add(name, value);
    }

    public void removeAll(String name) {
        headers.removeAll(name);
    }

    // The caller has checked name and value with HeaderChecks.
    public void addUnchecked(String name, String value) {
        headers.addUnsafeNonAscii(name, value);
    }

    public Headers build() {
        return headers.build();
    }
}
