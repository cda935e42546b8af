/*
 * When a frame arrives, clears the host's stored callback and posted flag, installs the captured
 * state as pending, then runs update and redraw in that order.
 */
package unnamed;

import android.view.Choreographer;

public final class ChoreographerFrameCallback
implements Choreographer.FrameCallback {
    public final FrameHost owner;
    public final FrameState state;

    public ChoreographerFrameCallback(FrameHost owner, FrameState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        FrameHost host = this.owner;
        host.frameCallback = null;
        host.framePosted = false;
        host.pendingState = this.state;
        host.update();
        host.redraw();
    }
}
