/*
 * An asset record, compared by identity.
 */
package unnamed;

public final class AssetEntity {
}
