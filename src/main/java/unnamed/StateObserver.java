/*
 * Observer of a RequestBuilder's state map (variant 4), kept in its registry; kind tells its site.
 */
package unnamed;

public final class StateObserver {
    public final int kind;
    public final RequestBuilder owner;

    public StateObserver(int kind, RequestBuilder owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
