package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flutter engine's named method channel. Its handler takes Dart's calls (made
 * through {@link Messenger#callFromDart}); the calls the app makes to Dart are logged and kept in
 * {@link #sentToDart}, in order, for whoever plays the Dart side.
 */
public final class PlatformChannel {
    public final String name;
    public MethodCallHandler handler;
    public final List<MethodCall> sentToDart = new ArrayList<>();

    public PlatformChannel(String name) {
        this.name = name;
        Messenger.channels.put(name, this);
    }

    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        Log.i("Engine", name + " -> Dart: " + method + " " + arguments);
        sentToDart.add(new MethodCall(method, arguments));
    }
}
