package unnamed;

/** JSON that can't be read. */
public class JsonParseError extends RuntimeException {

    public JsonParseError(String message) {
        super(message);
    }

    public JsonParseError(Throwable cause) {
        super(cause);
    }
}
