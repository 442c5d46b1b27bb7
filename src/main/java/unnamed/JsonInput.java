package unnamed;

import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.Reader;

/** Gson's stream reader under the adapters; its read faults come out as JsonParseError. */
public final class JsonInput {
    final JsonReader reader;

    public JsonInput(Reader in) {
        this.reader = new JsonReader(in);
    }

    /** The next token as the shrunk code keeps an enum: Gson's JsonToken ordinal + 1. */
    public int peek() {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonParseError(e);
        }
    }

    public void nextNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new JsonParseError(e);
        }
    }

    public void skipValue() {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw new JsonParseError(e);
        }
    }

    public String getPath() {
        return reader.getPath();
    }
}
