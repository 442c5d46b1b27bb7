package unnamed;

/** An element ComparatorByKind(2) orders, highest rank first. */
public final class Ranked {
    public final int rank;

    public Ranked(int rank) {
        this.rank = rank;
    }
}
