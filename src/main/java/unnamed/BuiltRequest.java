/*
 * Carries one request's URL, method, headers, body and tags in final fields that only the
 * constructor assigns.
 */
package unnamed;

import java.util.Map;

import okhttp3.Headers;

/* A finished request from RequestBuilder; RealCall hands it on to okhttp. */
public final class BuiltRequest {
    public final ParsedUrl url;
    public final String method;
    public final Headers headers;
    public final RequestPayload body;
    /**
     * The map is stored as passed, not copied, so a caller that changes it later changes this
     * request's tags too.
     */
    public final Map<Object, Object> tags;

    public BuiltRequest(ParsedUrl url, String method, Headers headers, RequestPayload body, Map<Object, Object> tags) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }
}
