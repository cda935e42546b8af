/*
 * A listener kept by a RequestBuilder of the default variant.
 */
package unnamed;

public interface Subscriber {
}
