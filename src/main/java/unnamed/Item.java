package unnamed;

/** An item with a code: ComparatorByKind(7) orders lists by their first item, (12) Wrappers by code. */
public final class Item {
    public final String code;

    public Item(String code) {
        this.code = code;
    }

    public int compareItem(Item other) {
        return code.compareTo(other.code);
    }
}
