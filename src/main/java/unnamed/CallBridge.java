package unnamed;

/** Holds the call channel, on which Dart hears what happened to a ringing call. */
public final class CallBridge {
    public static PlatformChannel channel;

    private CallBridge() {
    }
}
