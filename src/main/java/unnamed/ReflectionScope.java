package unnamed;

/* The reflection scope that a member check is made for; the check reads nothing of it. */
public final class ReflectionScope {
}
