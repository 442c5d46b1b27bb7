package unnamed;

/** A dated record; ComparatorByKind(0) orders these heaviest first. */
public final class DateRecord {
    public final int weight;

    public DateRecord(int weight) {
        this.weight = weight;
    }
}
