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
        // Class must match exactly, so subclasses are never equal; only the qualifier may be null.
        if (this != obj) {
            if (obj != null && NamedUrlKey.class == obj.getClass()) {
                NamedUrlKey x = (NamedUrlKey) obj;
                return this.id.equals(x.id) && Objects.equals(this.qualifier, x.qualifier) && this.url.equals(x.url);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Hash combines id, qualifier (null counts as 0) and url, the same fields equals compares.
        int i = HashUtil.mixHash(this.id, 527, 31);
        String str = this.qualifier;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        return this.url.hashCode() + ((i + hashCode) * 31);
    }

    @Override // unnamed.MetadataFrame
    public final String toString() {
        // The qualifier is left out of the text form.
        return this.id + ": url=" + this.url;
    }
}
