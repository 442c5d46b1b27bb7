package unnamed;

/** Stand-in for the Flutter engine's reply to one channel message. */
public interface ChannelReply {
    void send(Object reply);
}
