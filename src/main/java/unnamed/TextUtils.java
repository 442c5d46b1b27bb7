package unnamed;

public final class TextUtils {
    private TextUtils() {
    }

    /** The text without leading and trailing white space. */
    public static CharSequence trim(CharSequence text) {
        return text.toString().trim();
    }
}
