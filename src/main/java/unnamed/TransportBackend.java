package unnamed;

/* A transport that adds its own fields to each event before it is scheduled. */
public interface TransportBackend extends Transport {
    EventPayload decorate(EventPayload payload);
}
