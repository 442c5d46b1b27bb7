package unnamed;

import android.os.Looper;

/**
 * Stand-in for the media player engine (it can't be had here): a plain player state with no
 * media, used from the thread that made it.
 */
public final class PlaybackEngine {
    public static final int REPEAT_MODE_OFF = 0;
    public static final int REPEAT_MODE_ALL = 2;

    final Looper looper = Looper.myLooper();
    long position;
    long bufferedPosition;
    int itemIndex;
    boolean playWhenReady;
    int repeatMode = REPEAT_MODE_OFF;
    float volume = 1;
    float speed = 1;

    /** Refuses a call from any thread but the player's. */
    public void verifyThread() {
        if (Looper.myLooper() != looper) throw new IllegalStateException("Player accessed on the wrong thread");
    }

    public long getCurrentPosition() {
        return position;
    }

    /** Nothing loads ahead here, so the buffer ends where the last seek went. */
    public long getBufferedPosition() {
        return bufferedPosition;
    }

    public int getCurrentItemIndex() {
        return itemIndex;
    }

    public void updatePlayWhenReady(int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void seekTo(int itemIndex, long position) {
        this.itemIndex = itemIndex;
        this.position = position;
        bufferedPosition = position;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
    }
}
