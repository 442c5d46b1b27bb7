package unnamed;

/** What a channel's video player is to BridgeCallHandler; VideoPlayer is the one there is. */
public interface VideoPlayerApi {
}
