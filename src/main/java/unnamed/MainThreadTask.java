/*
 * The task a RequestBuilder of the default variant keeps for its main-thread handler; kind tells
 * its site.
 */
package unnamed;

public final class MainThreadTask {
    public final int kind;
    public final RequestBuilder owner;

    public MainThreadTask(int kind, RequestBuilder owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
