package unnamed;

import com.google.gson.ToNumberPolicy;
import com.google.gson.stream.JsonReader;
import java.io.IOException;

/** Small runtime helpers. */
public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    /** The parts' string forms joined, null as "null". */
    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) text.append(part);
        return text.toString();
    }

    /**
     * Reads a number the way Gson's ToNumberPolicy of ordinal numberType - 1 does: 1 DOUBLE,
     * 2 LAZILY_PARSED_NUMBER (Gson's default), 3 LONG_OR_DOUBLE, 4 BIG_DECIMAL.
     */
    public static Number readNumber(int numberType, JsonReader in) throws IOException {
        return ToNumberPolicy.values()[numberType - 1].readNumber(in);
    }
}
