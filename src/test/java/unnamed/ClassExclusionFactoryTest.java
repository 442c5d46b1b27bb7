package unnamed;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;
import org.junit.Test;

public class ClassExclusionFactoryTest {
    private final TypeInfo anonymous = new TypeInfo(new Object() {}.getClass());

    @Test
    public void excludesAnonymousTypesOnlyAndClones() {
        ClassExclusionFactory f = ClassExclusionFactory.DEFAULT;
        assertTrue(f.create(new JsonContext(f), anonymous) instanceof ExcludingAdapter);
        assertNull(f.create(new JsonContext(f), new TypeInfo(String.class)));
        ClassExclusionFactory copy = (ClassExclusionFactory) f.clone();
        assertNotSame(f, copy);
        assertSame(f.serializeExclusions, copy.serializeExclusions);
        assertSame(f.deserializeExclusions, copy.deserializeExclusions);
    }

    @Test
    public void excludedTypeSkipsReadAndWritesThroughDelegate() throws Exception {
        ClassExclusionFactory f = ClassExclusionFactory.DEFAULT;
        JsonContext context = new JsonContext(f, (gson, type) -> new NumberTypeAdapter(2));
        ValueAdapter adapter = f.create(context, anonymous);
        JsonInput in = new JsonInput(new StringReader("{\"a\": [1, 2]}"));
        assertNull(adapter.read(in));
        assertEquals("END_DOCUMENT", RuntimeUtils.tokenName(in.peek()));
        StringWriter out = new StringWriter();
        adapter.write(new JsonOutput(out), 7);
        assertEquals("7", out.toString());
    }
}
