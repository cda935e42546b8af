package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/* Keeps scheduled events in order until they are sent. */
public final class EventScheduler {
    public final Queue<ScheduledEvent> pending = new ConcurrentLinkedQueue<>();

    public void schedule(ScheduledEvent event) {
        pending.add(event);
    }
}
