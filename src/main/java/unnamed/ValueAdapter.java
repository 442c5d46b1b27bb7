package unnamed;

import java.io.IOException;

/** Reads and writes the JSON values of one type. */
public abstract class ValueAdapter {

    public abstract Object read(JsonInput reader);

    public abstract void write(JsonOutput writer, Object value) throws IOException;
}
