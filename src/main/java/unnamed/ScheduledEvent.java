package unnamed;

/* An event with its decorated payload, waiting in the bridge's scheduler to be sent. */
public final class ScheduledEvent {
    public final EventBridge bridge;
    public final TransportEvent event;
    public final EventPayload payload;
    public final int kind;

    public ScheduledEvent(EventBridge bridge, TransportEvent event, EventPayload payload, int kind) {
        this.bridge = bridge;
        this.event = event;
        this.payload = payload;
        this.kind = kind;
    }
}
