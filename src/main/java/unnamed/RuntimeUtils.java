package unnamed;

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
}
