package unnamed;

/* An event addressed to the transport backend registered under backendName. */
public final class TransportEvent {
    public final String backendName;

    public TransportEvent(String backendName) {
        this.backendName = backendName;
    }
}
