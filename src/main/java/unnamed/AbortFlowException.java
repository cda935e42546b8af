/*
 * Cancellation that carries the flow collector which raised it; fillInStackTrace installs an empty
 * trace and returns itself, so creating one records no stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException
extends CancellationException {
    public final transient Object collector;

    public AbortFlowException(FlowOwner collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
