package unnamed;

import java.util.Map;

/** A video player: the playback engine and the track selector that picks its video size. */
public final class VideoPlayer implements VideoPlayerApi {
    public final PlaybackEngine player;
    public final TrackSelector trackSelector;

    public VideoPlayer(PlaybackEngine player, TrackSelector trackSelector) {
        this.player = player;
        this.trackSelector = trackSelector;
    }

    /** The video size range the track selector allows now. */
    public Map<String, Integer> describeTracks() {
        SelectorParameters p = trackSelector.parameters;
        return Map.of("minWidth", p.minVideoWidth, "minHeight", p.minVideoHeight,
                "maxWidth", p.maxVideoWidth, "maxHeight", p.maxVideoHeight);
    }

    public Map<String, Object> describeState() {
        return Map.of("position", player.position, "bufferedPosition", player.bufferedPosition,
                "itemIndex", player.itemIndex, "playWhenReady", player.playWhenReady,
                "repeatMode", player.repeatMode, "volume", player.volume, "speed", player.speed);
    }

    /** Picks no video larger than this. */
    public void setVideoSizeLimit(long maxWidth, long maxHeight) {
        SelectorParametersBuilder copy = new SelectorParametersBuilder(trackSelector.parameters);
        copy.maxVideoWidth = (int) maxWidth;
        copy.maxVideoHeight = (int) maxHeight;
        trackSelector.setParameters(new SelectorParameters(copy));
    }

    /** Picks no video smaller than this: the lower end of the range the limit tops. */
    public void setVideoSizeRange(long minWidth, long minHeight) {
        SelectorParametersBuilder copy = new SelectorParametersBuilder(trackSelector.parameters);
        copy.minVideoWidth = (int) minWidth;
        copy.minVideoHeight = (int) minHeight;
        trackSelector.setParameters(new SelectorParameters(copy));
    }

    /** Repeats the item without end, or plays it once. */
    public void setLooping(boolean enabled) {
        player.setRepeatMode(enabled ? PlaybackEngine.REPEAT_MODE_ALL : PlaybackEngine.REPEAT_MODE_OFF);
    }

    public void setVolume(double volume) {
        player.setVolume((float) volume);
    }

    public void setPlaybackSpeed(double speed) {
        player.setPlaybackSpeed((float) speed);
    }
}
