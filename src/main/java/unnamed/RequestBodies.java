package unnamed;

/* Holds the factory of request bodies. */
public final class RequestBodies {
    public static final RequestBodyFactory Companion = new RequestBodyFactory();

    private RequestBodies() {}
}
