/*
 * Holds the four video size bounds as mutable fields. The no-argument constructor opens them to
 * any size, while the copying one takes another parameter set's values, so a caller can change a
 * few and build a new set.
 */
package unnamed;

/** Builds SelectorParameters, fresh or as a copy of others. */
public final class SelectorParametersBuilder {
    public int minVideoWidth;
    public int minVideoHeight;
    public int maxVideoWidth;
    public int maxVideoHeight;

    public SelectorParametersBuilder() {
        resetVideoSize();
    }

    public SelectorParametersBuilder(SelectorParameters copy) {
        minVideoWidth = copy.minVideoWidth;
        minVideoHeight = copy.minVideoHeight;
        maxVideoWidth = copy.maxVideoWidth;
        maxVideoHeight = copy.maxVideoHeight;
    }

    /** Lets any video size through. */
    public void resetVideoSize() {
        minVideoWidth = 0;
        minVideoHeight = 0;
        // Integer.MAX_VALUE as the upper bound means no limit in practice.
        maxVideoWidth = Integer.MAX_VALUE;
        maxVideoHeight = Integer.MAX_VALUE;
    }
}
