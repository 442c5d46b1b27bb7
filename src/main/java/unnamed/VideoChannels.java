package unnamed;

/**
 * The app's video channel, "norlato/video". Dart's "create" makes a player and answers its id; the
 * player's operation op (0 to 12, see BridgeCallHandler) then takes messages on
 * "norlato/video/&lt;id&gt;/&lt;op&gt;".
 */
public final class VideoChannels {
    static int nextId;

    private VideoChannels() {
    }

    public static void register() {
        new PlatformChannel("norlato/video").handler = (call, result) -> {
            if (!call.method.equals("create")) {
                result.notImplemented();
                return;
            }
            int id = nextId++;
            VideoPlayer player = new VideoPlayer(new PlaybackEngine(), new TrackSelector());
            for (int op = 0; op < 13; op++) {
                Messenger.setMessageHandler("norlato/video/" + id + "/" + op, new BridgeCallHandler(player, op));
            }
            result.success(id);
        };
    }
}
