package unnamed;

/** One key and its value, for building maps. */
public final class ValuePair {
    public final Object key;
    public final Object value;

    public ValuePair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
