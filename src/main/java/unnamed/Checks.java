/*
 * Static argument checks that throw on bad input and return quietly otherwise.
 */
package unnamed;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    /**
     * Null and empty strings both throw IllegalArgumentException, not NullPointerException.
     */
    public static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    }

    /**
     * Zero and negatives fail; 1 is the smallest level accepted.
     */
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
    }
}
