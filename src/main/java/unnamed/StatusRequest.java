package unnamed;

/* A request answered with a status code. */
public interface StatusRequest {
}
