package unnamed;

/** An element ComparatorByKind's default kind orders by time. */
public final class Record {
    public final long time;

    public Record(long time) {
        this.time = time;
    }
}
