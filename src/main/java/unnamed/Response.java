/*
 * Wraps one okhttp Response, reading its status code, headers and body once when it is built;
 * closing this closes the okhttp response, and with it the body.
 */
package unnamed;

/* The answer to a RealCall, handed on to okhttp's Response. */
public final class Response implements AutoCloseable {
    private final okhttp3.Response response;
    public final int code;
    public final ResponseHeaders headers;
    public final ResponseBody body;

    public Response(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.headers = new ResponseHeaders(response.headers());
        this.body = new ResponseBody(response.body());
    }

    @Override
    public void close() {
        response.close();
    }
}
