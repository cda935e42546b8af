/*
 * The owner of a RequestBuilder's work loop (variant 5).
 */
package unnamed;

public interface WorkOwner {
}
