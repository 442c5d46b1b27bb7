/*
 * Metadata frame that pairs an id with an optional qualifier and a url, and compares and hashes by
 * value.
 */
package unnamed;

import java.util.Objects;

public final class NamedUrlKey extends MetadataFrame {
    public final String qualifier;
    public final String url;

    public NamedUrlKey(String id, String qualifier, String url) {
        super(id);
        this.qualifier = qualifier;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires an exact class match, so no subclass instance is ever equal; qualifier may
            // be null, but id and url must not be.
            if (obj != null && NamedUrlKey.class == obj.getClass()) {
                NamedUrlKey other = (NamedUrlKey) obj;
                return this.id.equals(other.id) && Objects.equals(this.qualifier, other.qualifier) && this.url.equals(other.url);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int qualifierHash;
        int idHash = HashUtil.mixHash(this.id, 527, 31);
        if (this.qualifier != null) {
            qualifierHash = this.qualifier.hashCode();
        } else {
            qualifierHash = 0;
        }
        // Combines id, qualifier (0 when null) and url, the same fields equals compares, so equal
        // keys hash alike.
        return this.url.hashCode() + ((idHash + qualifierHash) * 31);
    }

    @Override // unnamed.MetadataFrame
    public final String toString() {
        // qualifier is left out of the text.
        return this.id + ": url=" + this.url;
    }
}
