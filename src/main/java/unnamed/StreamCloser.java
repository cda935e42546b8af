package unnamed;

/* Told when the answer to a request has ended, whether the handler finished or threw. */
public interface StreamCloser {
    void finish(RequestMessage request, ResponseStream response);
}
