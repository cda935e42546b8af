package unnamed;

import kotlinx.coroutines.Job;

/* The running job of a transfer task. */
public final class CancellableJob {
    public final Job job;

    public CancellableJob(Job job) {
        this.job = job;
    }

    public void cancel() {
        job.cancel(null);
    }
}
