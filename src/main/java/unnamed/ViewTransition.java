package unnamed;

/* A transition of a child view; its state names the host waiting for it to end. */
public final class ViewTransition {
    public final State state;

    public ViewTransition(Object host) {
        this.state = new State(host);
    }

    public static final class State {
        public final Object host;

        State(Object host) {
            this.host = host;
        }
    }
}
