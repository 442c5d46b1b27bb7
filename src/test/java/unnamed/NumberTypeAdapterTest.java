/*
 * NumberTypeAdapter.FACTORY gives an adapter only for the exact Number type. The adapter reads
 * JSON numbers, numeric strings and null, writes numbers back, and refuses other tokens with
 * JsonSyntaxException.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import org.junit.Test;

public class NumberTypeAdapterTest {

    private static Object read(String json) throws IOException {
        // create receives a null Gson, and the Number adapter still works.
        return NumberTypeAdapter.FACTORY.create(null, TypeToken.get(Number.class))
                .read(new JsonReader(new StringReader(json)));
    }

    @Test
    public void factoryReadsAndWritesNumbersOnly() throws Exception {
        // Integer gets no adapter: the factory matches Number itself, not its subclasses.
        assertNull(NumberTypeAdapter.FACTORY.create(null, TypeToken.get(Integer.class)));
        Number n = (Number) read("1.5");
        assertEquals(1.5, n.doubleValue(), 0);
        StringWriter out = new StringWriter();
        NumberTypeAdapter.FACTORY.create(null, TypeToken.get(Number.class)).write(new JsonWriter(out), n);
        assertEquals("1.5", out.toString());
    }

    @Test
    public void readsStringNumberAndNullAndRefusesOthers() throws Exception {
        // The quoted string "12" is read as the number 12.
        assertEquals(12, ((Number) read("\"12\"")).intValue());
        assertNull(read("null"));
        try {
            read("true");
            fail();
        } catch (JsonSyntaxException e) {
            // The message names the token it found and the root path "$".
            assertEquals("Expecting number, got: BOOLEAN; at path $", e.getMessage());
        }
    }
}
