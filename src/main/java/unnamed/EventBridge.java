package unnamed;

import java.util.Map;
import java.util.logging.Logger;

/* Hands events to the transport backends registered by name, and schedules them for sending. */
public final class EventBridge {
    public static final Logger logger = Logger.getLogger(EventBridge.class.getName());
    public final Map<String, Transport> backends;
    public final EventScheduler scheduler = new EventScheduler();

    public EventBridge(Map<String, Transport> backends) {
        this.backends = backends;
    }
}
