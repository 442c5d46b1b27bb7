package unnamed;

/** An element ComparatorByKind(15) orders by its entry's position. */
public final class Node {
    public final Entry entry;

    public Node(Entry entry) {
        this.entry = entry;
    }
}
