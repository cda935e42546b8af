/*
 * Handed to a work's source. Run by the source, it registers the entry stamped for the work's key
 * in the entry's registry. kind tells its site.
 */
package unnamed;

public final class WorkCallback implements Runnable {
    public final TimedEntry entry;
    public final QueuedWork work;
    public final RequestBuilder owner;
    public final int kind;

    public WorkCallback(TimedEntry entry, QueuedWork work, RequestBuilder owner, int kind) {
        this.entry = entry;
        this.work = work;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        entry.registry().put(entry.task().key(), entry);
    }
}
