package unnamed;

import java.io.IOException;

/**
 * ClassExclusionFactory's adapter: skips (reads as null) or writes null for an excluded direction,
 * and hands the other to the adapter the context finds past that factory.
 */
public final class ExcludingAdapter extends ValueAdapter {
    private final ClassExclusionFactory factory;
    private final boolean skipDeserialize;
    private final boolean skipSerialize;
    private final JsonContext gson;
    private final TypeInfo type;

    public ExcludingAdapter(ClassExclusionFactory factory, boolean skipDeserialize, boolean skipSerialize,
            JsonContext gson, TypeInfo type) {
        this.factory = factory;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object read(JsonInput reader) {
        if (skipDeserialize) {
            reader.skipValue();
            return null;
        }
        return gson.getDelegateAdapter(factory, type).read(reader);
    }

    @Override
    public void write(JsonOutput writer, Object value) throws IOException {
        if (skipSerialize) {
            writer.nullValue();
        } else {
            gson.getDelegateAdapter(factory, type).write(writer, value);
        }
    }
}
