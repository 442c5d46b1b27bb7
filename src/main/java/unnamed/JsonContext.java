package unnamed;

import java.util.List;

/** The adapter set: its factories, asked in order. */
public final class JsonContext {
    private final List<AdapterFactory> factories;

    public JsonContext(AdapterFactory... factories) {
        this.factories = List.of(factories);
    }

    /** The first adapter made for type by a factory after skipPast (by all if it is absent); null if none. */
    public ValueAdapter getDelegateAdapter(AdapterFactory skipPast, TypeInfo type) {
        for (AdapterFactory factory : factories.subList(factories.indexOf(skipPast) + 1, factories.size())) {
            ValueAdapter adapter = factory.create(this, type);
            if (adapter != null) {
                return adapter;
            }
        }
        return null;
    }
}
