package unnamed;

/** Stand-in for the Flutter engine's reply to one method call. */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
