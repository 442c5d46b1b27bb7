package unnamed;

import java.io.IOException;

public final class NumberTypeAdapter extends ValueAdapter {

    public static final AdapterFactory FACTORY = new NumberAdapterFactory(new NumberTypeAdapter(2));
    public final int numberType;

    public NumberTypeAdapter(int type) {
        this.numberType = type;
    }

    @Override
    public final Object read(JsonInput reader) throws JsonParseError {
        int token = reader.peek();
        int type = EnumOrdinals.ordinal(token);
        if (type == 5 || type == 6) {
            return RuntimeUtils.readNumber(numberType, reader);
        } else if (type == 8) {
            reader.nextNull();
            return null;
        } else {
            throw new JsonSyntaxError("Expecting number, got: " + RuntimeUtils.tokenName(token) + "; at path " + reader.getPath());
        }
    }

    @Override
    public final void write(JsonOutput writer, Object object) throws IOException {
        writer.value((Number) object);
    }
}
