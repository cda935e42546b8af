/*
 * Describes a reflected property by its name.
 */
package unnamed;

public record PropertyDescriptorInfo(String name) {
}
