package unnamed;

import okhttp3.internal.http.HttpMethod;

/* Which HTTP methods may carry a request body, as okhttp decides it. */
public final class HttpMethods {
    private HttpMethods() {}

    public static boolean permitsBody(String method) {
        return HttpMethod.permitsRequestBody(method);
    }
}
