/*
 * Equality where two nulls are equal and one null is unequal.
 */
package unnamed;

import java.util.Objects;

public final class Strings {
    private Strings() {
    }

    /** Null-safe equality. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
