/*
 * Registers on the "scribe" channel, forwards three stylus calls to handler, and answers others
 * notImplemented.
 */
package unnamed;

/**
 * Stand-in for the Flutter engine's stylus handwriting channel ("scribe"): hands Dart's stylus
 * calls to its handler.
 */
public final class HandwritingChannel implements MethodCallHandler {
    public BackgroundChannelHandler handler;

    public HandwritingChannel() {
        new PlatformChannel("scribe").handler = this;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "isStylusHandwritingAvailable":
                result.success(handler.isStylusHandwritingAvailable());
                break;
            case "isStylusHandwritingSupported":
                result.success(handler.isStylusHandwritingSupported());
                break;
            case "startStylusHandwriting":
                handler.startStylusHandwriting();
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }
}
