package unnamed;

/** An element ComparatorByKind(11) orders by key. */
public final class Named {
    public final String key;

    public Named(String key) {
        this.key = key;
    }
}
