/*
 * Value holder for a type plus an optional flexibility id, compared and hashed on both fields.
 */
package unnamed;

public final class FlexibleTypeUpperBound {
    public MetadataType type;
    public String typeFlexibilityId;

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof FlexibleTypeUpperBound) {
                FlexibleTypeUpperBound other = (FlexibleTypeUpperBound) object;
                if (this.type.equals(other.type) && TypeUtils.areEqual(this.typeFlexibilityId, other.typeFlexibilityId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * type hash + id hash, where a null id counts as 0; type itself must be
        // non-null here.
        int typeHash = this.type.hashCode();
        String id = this.typeFlexibilityId;
        int idHash = id == null ? 0 : id.hashCode();
        return typeHash * 31 + idHash;
    }

    @Override
    public final String toString() {
        // Renders as KmFlexibleTypeUpperBound(type=..., typeFlexibilityId=...).
        return StringUtils.appendClosed(new StringBuilder("KmFlexibleTypeUpperBound(type=").append(this.type).append(", typeFlexibilityId="), this.typeFlexibilityId, ')');
    }
}
