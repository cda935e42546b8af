package unnamed;

import okhttp3.HttpUrl;

/* Parses the URL text of a request; okhttp's HttpUrl does the parsing. */
public final class UrlBuilder {
    private HttpUrl url;

    // A malformed URL or a scheme other than http or https throws IllegalArgumentException.
    public void parse(ParsedUrl base, String input) {
        url = base == null ? HttpUrl.get(input) : base.url.resolve(input);
    }

    public ParsedUrl build() {
        return new ParsedUrl(url);
    }
}
