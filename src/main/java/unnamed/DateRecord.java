package unnamed;

/** A dated record; ComparatorByKind sorts these by weight. */
public class DateRecord {
    public int weight;
}
