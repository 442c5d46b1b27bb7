package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's channel registry. Dart is not here: callFromDart and
 * sendFromDart are its one way in, by channel name, so a caller can make the calls Dart would make.
 */
public final class Messenger {
    static final Map<String, PlatformChannel> channels = new HashMap<>();
    static final Map<String, ChannelMessageHandler> messageHandlers = new HashMap<>();

    private Messenger() {
    }

    /** The method channel registered under this name, or null. */
    public static PlatformChannel channel(String name) {
        return channels.get(name);
    }

    /** Sets (or with null, removes) the handler of a message channel. */
    public static void setMessageHandler(String name, ChannelMessageHandler handler) {
        if (handler == null) messageHandlers.remove(name);
        else messageHandlers.put(name, handler);
    }

    /** A method call as Dart makes it; a channel without a handler answers notImplemented. */
    public static void callFromDart(String channel, String method, Object arguments, MethodResult result) {
        PlatformChannel target = channels.get(channel);
        if (target == null || target.handler == null) result.notImplemented();
        else target.handler.onMethodCall(new MethodCall(method, arguments), result);
    }

    /** A message as Dart sends it; a channel without a handler replies null. */
    public static void sendFromDart(String channel, Object message, ChannelReply reply) {
        ChannelMessageHandler handler = messageHandlers.get(channel);
        if (handler == null) reply.send(null);
        else handler.handle(message, reply);
    }
}
