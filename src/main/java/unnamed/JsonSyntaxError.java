package unnamed;

/** JSON whose value is not of the kind asked for. */
public class JsonSyntaxError extends JsonParseError {

    public JsonSyntaxError(String message) {
        super(message);
    }
}
