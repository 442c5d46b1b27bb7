package unnamed;

/** An element ComparatorByKind(1) orders by rank, then name. */
public final class NamedRank {
    public final int rank;
    public final String name;

    public NamedRank(int rank, String name) {
        this.rank = rank;
        this.name = name;
    }
}
