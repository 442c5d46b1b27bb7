/*
 * Gson adapter for numeric values. read converts a JSON number or string with
 * RuntimeUtils.readNumber using numberType, turns JSON null into null, and rejects any other token
 * with a JsonSyntaxException naming the token and path. write emits the value as a Number.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter {

    /**
     * Shared factory wrapping an instance whose numberType is 2.
     */
    public static final TypeAdapterFactory FACTORY = new NumberAdapterFactory(new NumberTypeAdapter(2));
    public final int numberType;

    public NumberTypeAdapter(int type) {
        this.numberType = type;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return RuntimeUtils.readNumber(numberType, reader);
        } else if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            throw new JsonSyntaxException("Expecting number, got: " + token + "; at path " + reader.getPath());
        }
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        // A null value is written as JSON null; a value that is not a Number fails the cast with
        // ClassCastException.
        writer.value((Number) object);
    }
}
