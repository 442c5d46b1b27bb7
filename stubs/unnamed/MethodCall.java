package unnamed;

import java.util.Map;

/**
 * Stand-in for the Flutter engine's method call (the engine can't be had here): a method name and
 * its arguments, as Dart sent them.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument of a map-shaped call, or null; other argument shapes fail their cast. */
    public Object argument(String key) {
        return arguments == null ? null : ((Map) arguments).get(key);
    }
}
