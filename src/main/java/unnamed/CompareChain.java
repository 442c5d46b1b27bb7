package unnamed;

import java.util.Comparator;

/** A chain of comparisons: the first that finds a difference gives the result. */
public final class CompareChain {
    private final int result;

    private CompareChain(int result) {
        this.result = result;
    }

    /** A chain whose first comparison came out as result. */
    public static CompareChain of(int result) {
        return new CompareChain(result);
    }

    public CompareChain compareInts(int a, int b) {
        return result != 0 ? this : of(Integer.compare(a, b));
    }

    public CompareChain compareWith(Object a, Object b, Comparator comparator) {
        return result != 0 ? this : of(comparator.compare(a, b));
    }

    public int result() {
        return result;
    }
}
