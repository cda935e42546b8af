package unnamed;

/* The scope a DatabaseLoader is declared in. */
public interface ScopeInfo {
}
