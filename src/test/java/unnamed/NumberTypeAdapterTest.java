package unnamed;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;
import org.junit.Test;

public class NumberTypeAdapterTest {

    private static Object read(String json) {
        return NumberTypeAdapter.FACTORY.create(null, new TypeInfo(Number.class))
                .read(new JsonInput(new StringReader(json)));
    }

    @Test
    public void factoryReadsAndWritesNumbersOnly() throws Exception {
        assertNull(NumberTypeAdapter.FACTORY.create(null, new TypeInfo(Integer.class)));
        Number n = (Number) read("1.5");
        assertEquals(1.5, n.doubleValue(), 0);
        StringWriter out = new StringWriter();
        NumberTypeAdapter.FACTORY.create(null, new TypeInfo(Number.class)).write(new JsonOutput(out), n);
        assertEquals("1.5", out.toString());
    }

    @Test
    public void readsStringNumberAndNullAndRefusesOthers() {
        assertEquals(12, ((Number) read("\"12\"")).intValue());
        assertNull(read("null"));
        try {
            read("true");
            fail();
        } catch (JsonSyntaxError e) {
            assertEquals("Expecting number, got: BOOLEAN; at path $", e.getMessage());
        }
    }
}
