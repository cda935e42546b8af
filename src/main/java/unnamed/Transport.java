package unnamed;

/* A registered way of sending events. */
public interface Transport {
}
