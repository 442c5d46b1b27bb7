/*
 * Checks the shared ClassExclusionFactory. It gives an ExcludingAdapter only for an anonymous
 * class type, and clone returns a new factory. The adapter it builds skips whatever JSON it reads
 * and sends writes on to the next adapter Gson has for that type.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.StringReader;
import java.io.StringWriter;
import org.junit.Test;

public class ClassExclusionFactoryTest {
    /**
     * Token for the anonymous Object subclass created in this initializer; both tests use it as
     * the excluded type.
     */
    private final TypeToken anonymous = TypeToken.get(new Object() {}.getClass());

    @Test
    public void excludesAnonymousTypesOnlyAndClones() {
        ClassExclusionFactory f = ClassExclusionFactory.DEFAULT;
        assertTrue(f.create(new Gson(), anonymous) instanceof ExcludingAdapter);
        // String is not excluded, so create returns null and Gson goes on to its other factories.
        assertNull(f.create(new Gson(), TypeToken.get(String.class)));
        ClassExclusionFactory copy = (ClassExclusionFactory) f.clone();
        assertNotSame(f, copy);
        // The copy keeps the same exclusion collection instances, so a change made through one
        // factory shows in the other.
        assertSame(f.serializeExclusions, copy.serializeExclusions);
        assertSame(f.deserializeExclusions, copy.deserializeExclusions);
    }

    @Test
    public void excludedTypeSkipsReadAndWritesThroughDelegate() throws Exception {
        ClassExclusionFactory f = ClassExclusionFactory.DEFAULT;
        // Gson asks the factories registered last first, so the number adapter comes after f.
        Gson gson = new GsonBuilder().registerTypeAdapter(anonymous.getType(), new NumberTypeAdapter(2))
                .registerTypeAdapterFactory(f).create();
        // The adapter is created with the built Gson so it can find the NumberTypeAdapter
        // registered for the same type.
        TypeAdapter adapter = f.create(gson, anonymous);
        JsonReader in = new JsonReader(new StringReader("{\"a\": [1, 2]}"));
        // Reading returns null but still consumes the whole object, nested array included, which
        // leaves the reader at END_DOCUMENT.
        assertNull(adapter.read(in));
        assertEquals(JsonToken.END_DOCUMENT, in.peek());
        StringWriter out = new StringWriter();
        adapter.write(new JsonWriter(out), 7);
        // The output "7" is what the delegate wrote.
        assertEquals("7", out.toString());
    }
}
