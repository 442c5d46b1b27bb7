package unnamed;

/** Throws an exception on, wrapped as unchecked. */
public final class ExceptionUtil {

    public static void rethrow(Throwable e) {
        throw new RuntimeException(e);
    }
}
