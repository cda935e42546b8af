/*
 * A type in the metadata, compared by identity.
 */
package unnamed;

public final class MetadataType {
}
