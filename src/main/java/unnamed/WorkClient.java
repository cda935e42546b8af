/*
 * The client whose work a RequestBuilder's work loop (variant 5) runs, with its registry of timed
 * entries.
 */
package unnamed;

public final class WorkClient {
    public final TimedRegistry registry = new TimedRegistry();
}
