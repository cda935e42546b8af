/*
 * Keeps a view and at most one pending Choreographer frame callback for it. Each post replaces a
 * frame that has not run yet with one that carries the newest FrameState.
 */
package unnamed;

import android.view.Choreographer;
import android.view.View;

/* Draws a view from a FrameState; post asks for the next frame, which takes the latest state. */
public final class FrameHost {
    public final View view;
    public Choreographer.FrameCallback frameCallback;
    public boolean framePosted;
    public FrameState pendingState;
    public FrameState state;

    public FrameHost(View view) {
        this.view = view;
    }

    public void post(FrameState next) {
        Choreographer choreographer = Choreographer.getInstance();
        if (framePosted) {
            choreographer.removeFrameCallback(frameCallback);
        }
        frameCallback = new ChoreographerFrameCallback(this, next);
        framePosted = true;
        choreographer.postFrameCallback(frameCallback);
    }

    /**
     * Moves pendingState into state and clears pendingState, so a second update with no new
     * pending state sets state to null.
     */
    public void update() {
        state = pendingState;
        pendingState = null;
    }

    public void redraw() {
        view.invalidate();
    }
}
