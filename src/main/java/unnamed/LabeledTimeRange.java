/*
 * Immutable label with start and end times in milliseconds; the constructor takes them in the
 * order start, label, end.
 */
package unnamed;

public final class LabeledTimeRange {
    public final String label;
    public final long startMillis;
    public final long endMillis;

    public LabeledTimeRange(long startMillis, String label, long endMillis) {
        this.label = label;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
