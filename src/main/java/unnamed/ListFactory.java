package unnamed;

import java.util.Collections;
import java.util.List;

/** Makes small lists. */
public final class ListFactory {
    private ListFactory() {
    }

    /** A list holding just this value, which may be null. */
    public static List single(Object value) {
        return Collections.singletonList(value);
    }
}
