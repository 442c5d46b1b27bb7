package unnamed;

import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Writer;

/** Gson's stream writer under the adapters. */
public final class JsonOutput {
    private final JsonWriter writer;

    public JsonOutput(Writer out) {
        this.writer = new JsonWriter(out);
    }

    public void value(Number value) throws IOException {
        writer.value(value);
    }

    public void nullValue() throws IOException {
        writer.nullValue();
    }
}
