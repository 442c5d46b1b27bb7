package unnamed;

/** An element ComparatorByKind(0) orders, heaviest first. */
public final class DateRecord {
    public final int weight;

    public DateRecord(int weight) {
        this.weight = weight;
    }
}
