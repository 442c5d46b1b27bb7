package unnamed;

/** Marks code the shrinker found can't be reached. */
public final class Unreachable {

    public static void raise() {
        throw new AssertionError("unreachable");
    }
}
