package unnamed;

import okhttp3.HttpUrl;

/* A parsed http or https URL, handed on to okhttp's HttpUrl. */
public final class ParsedUrl {
    public final HttpUrl url;

    public ParsedUrl(HttpUrl url) {
        this.url = url;
    }
}
