package unnamed;

/* A fragment that can be attached to a FragmentManager only once. */
public interface FragmentItem {
}
