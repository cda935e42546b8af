package unnamed;

/* Told when a view transition it started has ended. */
public interface ViewTransitionHost {
    void complete(ViewTransition transition);
}
