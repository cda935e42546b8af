/*
 * An immutable value that pairs an AssetEntity with an isNew flag, with value-based equality,
 * hashing and a readable string form.
 */
package unnamed;

public final class AssetDownloadResult {
    public final AssetEntity assetEntity;
    public final boolean isNew;

    public AssetDownloadResult(AssetEntity assetEntity, boolean isNew) {
        // A null entity is rejected here with NullPointerException, so equals, hashCode and
        // toString can use the entity directly.
        assetEntity.getClass();
        this.assetEntity = assetEntity;
        this.isNew = isNew;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AssetDownloadResult) && TypeUtils.areEqual(this.assetEntity, ((AssetDownloadResult) obj).assetEntity) && this.isNew == ((AssetDownloadResult) obj).isNew;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is entityHash * 31 + Boolean.hashCode(isNew), where Boolean.hashCode gives
        // 1231 for true and 1237 for false. Two results that differ only in the flag therefore
        // hash differently.
        return Boolean.hashCode(this.isNew) + (this.assetEntity.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AssetDownloadResult(assetEntity=" + this.assetEntity + ", isNew=" + this.isNew + ")";
    }
}
