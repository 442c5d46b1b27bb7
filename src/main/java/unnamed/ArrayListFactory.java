package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/** Makes array lists. */
public final class ArrayListFactory {
    private ArrayListFactory() {
    }

    /** A new list of the array's elements, in order. */
    public static ArrayList fromArray(Object[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
