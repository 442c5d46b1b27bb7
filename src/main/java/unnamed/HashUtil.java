package unnamed;

/** Hash code steps. */
public final class HashUtil {

    private HashUtil() {
    }

    /** (hash + value's hash code) * multiplier: one step of a 31-based hash. */
    public static int mixHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
