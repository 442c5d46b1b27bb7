package unnamed;

/** Stand-in for the Flutter engine's handler of one message channel's messages from Dart. */
public interface ChannelMessageHandler {
    void handle(Object message, ChannelReply reply);
}
