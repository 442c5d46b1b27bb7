package unnamed;

/** The type an adapter is asked for. */
public final class TypeInfo {
    public final Class rawType;

    public TypeInfo(Class rawType) {
        this.rawType = rawType;
    }
}
