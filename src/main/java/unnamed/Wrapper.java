package unnamed;

/** An element ComparatorByKind(12) orders by its item's code, no code first. */
public final class Wrapper {
    public final Item item;

    public Wrapper(Item item) {
        this.item = item;
    }
}
