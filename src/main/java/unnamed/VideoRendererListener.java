/*
 * Video rendering callbacks that all default to doing nothing, so implementers override only those
 * they need.
 */
package unnamed;

public interface VideoRendererListener {
    public static final NoOpVideoListener NO_OP_LISTENER = new NoOpVideoListener();

    default void onVideoSizeChanged(FrameSize size) {
    }

    default void onVideoDecoderReleased() {
    }

    default void onVideoEnabled() {
    }

    default void onFirstFrameRendered() {
    }
}
