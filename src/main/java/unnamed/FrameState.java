package unnamed;

/* What a FrameHost shows on its next frame. */
public interface FrameState {
}
