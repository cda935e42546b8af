package unnamed;

/* One screen in a screen stack, compared by identity. */
public interface ScreenEntry {
}
