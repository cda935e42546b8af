/*
 * Work queued for a RequestBuilder's work loop (variant 5): a source, keyed, that consumes a
 * callback, and a completion told when the work is done.
 */
package unnamed;

public final class QueuedWork {
    public interface Source {
        Object key();

        void consume(WorkCallback callback);
    }

    public interface Completion {
        void finish();
    }

    public final Source source;
    public final Completion completion;

    public QueuedWork(Source source, Completion completion) {
        this.source = source;
        this.completion = completion;
    }
}
