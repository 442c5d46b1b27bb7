package unnamed;

/** An entry: ComparatorByKind(4) orders lists by their first entry's order, (15) Nodes by position. */
public final class Entry {
    public final int order;
    public final int position;

    public Entry(int order, int position) {
        this.order = order;
        this.position = position;
    }
}
