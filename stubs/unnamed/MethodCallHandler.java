package unnamed;

/** Stand-in for the Flutter engine's handler of method calls from Dart. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
