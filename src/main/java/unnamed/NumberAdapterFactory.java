package unnamed;

/** Hands its adapter out for Number and nothing else (NumberTypeAdapter.FACTORY). */
public final class NumberAdapterFactory implements AdapterFactory {
    private final ValueAdapter adapter;

    public NumberAdapterFactory(ValueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public ValueAdapter create(JsonContext gson, TypeInfo typeToken) {
        return typeToken.rawType == Number.class ? adapter : null;
    }
}
