/*
 * A Gson type adapter that can drop reading, writing or both for a type and passes the other
 * direction on. The flags are fixed when it is made, and the delegate is looked up on each call.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * ClassExclusionFactory's adapter: skips (reads as null) or writes null for an excluded direction,
 * and hands the other to the adapter Gson finds past that factory.
 */
public final class ExcludingAdapter extends TypeAdapter {
    private final ClassExclusionFactory factory;
    private final boolean skipDeserialize;
    private final boolean skipSerialize;
    private final Gson gson;
    private final TypeToken type;

    public ExcludingAdapter(ClassExclusionFactory factory, boolean skipDeserialize, boolean skipSerialize,
            Gson gson, TypeToken type) {
        this.factory = factory;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (skipDeserialize) {
            // Consumes the whole value, nested objects included, so the reader sits at the next
            // token.
            reader.skipValue();
            return null;
        }
        // Passing the factory makes Gson skip it and return the next adapter for the type, so this
        // adapter is not found again.
        return gson.getDelegateAdapter(factory, type).read(reader);
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (skipSerialize) {
            // Writes JSON null in place of the value, whatever the value is.
            writer.nullValue();
        } else {
            gson.getDelegateAdapter(factory, type).write(writer, value);
        }
    }
}
