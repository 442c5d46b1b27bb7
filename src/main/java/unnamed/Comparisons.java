package unnamed;

/** Comparison helpers. */
public final class Comparisons {
    private Comparisons() {
    }

    /** Compares two values in their natural order, null before any value. */
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }
}
