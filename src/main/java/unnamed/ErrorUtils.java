package unnamed;

import android.util.Log;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** Reports an argument that can't be used; the caller then gives up on it. */
    public static void illegalArgument(String message) {
        Log.w("NorlaTo", "illegal argument: " + message);
    }
}
