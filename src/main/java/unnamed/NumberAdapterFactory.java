/*
 * Gson asks this factory for each type it meets; the factory returns its one adapter for exactly
 * Number and null for every other type, so later factories decide those.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/** Hands its adapter out for Number and nothing else (NumberTypeAdapter.FACTORY). */
public final class NumberAdapterFactory implements TypeAdapterFactory {
    private final TypeAdapter adapter;

    public NumberAdapterFactory(TypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        // The raw type is compared by identity, so subclasses such as Integer or Double get null.
        return typeToken.getRawType() == Number.class ? adapter : null;
    }
}
