/*
 * Dispatches one channel call to a video player, with the operation fixed at construction choosing
 * which call it is. Codes 0 to 11 each have their own branch, and every other value falls to the
 * seek branch. Every branch casts the target to VideoPlayer and runs one player query or command.
 * It then replies once through the ChannelReply. On success the reply is a one-element list
 * holding the result, or null for commands. When anything inside the try throws, the reply is a
 * three-string error list. Arguments arrive positionally in a List message.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public final class BridgeCallHandler implements ChannelMessageHandler {
    /**
     * Selects the branch in handle. Values 0 through 11 have their own branch, and any other
     * value, such as 12 or -1, reaches the default seek branch.
     */
    public final int operation;
    /**
     * Declared as the VideoPlayerApi interface but cast to VideoPlayer inside each try. A target
     * of another class therefore produces an error reply carrying ClassCastException rather than
     * an exception escaping handle.
     */
    public final VideoPlayerApi target;

    /**
     * Takes the target first and the operation second, the reverse of the field declaration order.
     */
    public BridgeCallHandler(VideoPlayerApi target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final void handle(Object message, ChannelReply reply) {
        // Assigned on both the success and the catch path of every branch, so the single
        // reply.send in each branch always has a value.
        List result;
        switch (operation) {
            case 0: {
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    // Query-only branch: the message is not read, and the reply is the player's
                    // current position wrapped as a one-element list.
                    result = ListFactory.single(bridge.player.getCurrentPosition());
                } catch (Throwable throwable) {
                    // Error replies always hold three strings: the simple class name, such as
                    // "IllegalStateException", then the exception's toString, then "Cause: ...,
                    // Stacktrace: ...". A receiver can tell them from success replies by length,
                    // three elements against one. Every branch builds this same shape.
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                // Sent after the try/catch, so each call that gets this far replies exactly once,
                // whether the player call succeeded or failed.
                reply.send(result);
                return;
            }
            case 1: {
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    // Like the position branch but reads the buffered position; the message is
                    // ignored.
                    result = ListFactory.single(bridge.player.getBufferedPosition());
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 2: {
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    // The reply holds whatever describeTracks returns, as the single list element.
                    result = ListFactory.single(bridge.describeTracks());
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 3: {
                // The message must be a List whose first two entries are non-null Longs. These
                // casts and unboxings run before the try, so a null, short or mistyped message
                // throws out of handle and no reply is sent.
                List args = (List) message;
                long maxWidth = (Long) args.get(0);
                long maxHeight = (Long) args.get(1);
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    bridge.setVideoSizeLimit(maxWidth, maxHeight);
                    // Commands reply with a list holding only null, so the caller still receives a
                    // one-element success list.
                    result = ListFactory.single(null);
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 4: {
                List args = (List) message;
                // Same precondition as the size branches, but here the first entry must be a
                // non-null Boolean; a failure again happens outside the try.
                boolean enabled = (Boolean) args.get(0);
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    bridge.setLooping(enabled);
                    result = ListFactory.single(null);
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 5: {
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    // The reply holds whatever describeState returns, as the single list element.
                    result = ListFactory.single(bridge.describeState());
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 6: {
                List args = (List) message;
                // Takes the same two positional Longs as the size-limit branch and passes them to
                // setVideoSizeRange.
                long maxWidth = (Long) args.get(0);
                long maxHeight = (Long) args.get(1);
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    bridge.setVideoSizeRange(maxWidth, maxHeight);
                    result = ListFactory.single(null);
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 7: {
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    TrackSelector selector = bridge.trackSelector;
                    // A missing selector becomes an IllegalStateException, which the catch below
                    // turns into an error reply carrying this message.
                    if (selector == null) {
                        throw new IllegalStateException("Cannot enable auto video quality: track selector is null");
                    }
                    SelectorParameters shared;
                    // The current parameters are read while holding selector.lock, so the snapshot
                    // is taken under the same lock other users of that field hold.
                    synchronized (selector.lock) {
                        shared = selector.parameters;
                    }
                    // Starts from the current parameters rather than defaults, then clears the
                    // video size constraints with resetVideoSize before applying a freshly built
                    // SelectorParameters.
                    SelectorParametersBuilder copy = new SelectorParametersBuilder(shared);
                    copy.resetVideoSize();
                    selector.setParameters(new SelectorParameters(copy));
                    result = ListFactory.single(null);
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 8: {
                List args = (List) message;
                // The first message entry must be a non-null Double, unboxed before the try.
                double volume = (Double) args.get(0);
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    bridge.setVolume(volume);
                    result = ListFactory.single(null);
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 9: {
                List args = (List) message;
                // The first message entry must be a non-null Double multiplier, unboxed before the
                // try.
                double multiplier = (Double) args.get(0);
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    bridge.setPlaybackSpeed(multiplier);
                    result = ListFactory.single(null);
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 10: {
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    PlaybackEngine player = bridge.player;
                    // verifyThread runs first, so anything it throws becomes an error reply before
                    // the play-when-ready state is touched.
                    player.verifyThread();
                    // Play branch: passes true. The pause branch below is identical except for
                    // false.
                    player.updatePlayWhenReady(1, true);
                    result = ListFactory.single(null);
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            case 11: {
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    PlaybackEngine player = bridge.player;
                    player.verifyThread();
                    player.updatePlayWhenReady(1, false);
                    result = ListFactory.single(null);
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
            default: {
                List args = (List) message;
                // Any operation outside 0 to 11 lands here. It needs a non-null Long position as
                // the first entry, and seeks within the current item index, so only the position
                // changes and the item stays the same.
                long position = (Long) args.get(0);
                try {
                    VideoPlayer bridge = (VideoPlayer) target;
                    PlaybackEngine player = bridge.player;
                    player.seekTo(player.getCurrentItemIndex(), position);
                    result = ListFactory.single(null);
                } catch (Throwable throwable) {
                    String type = throwable.getClass().getSimpleName();
                    String detail = throwable.toString();
                    Throwable cause = throwable.getCause();
                    String stack = Log.getStackTraceString(throwable);
                    result = ArrayListFactory.fromArray(new String[]{type, detail,
                            RuntimeUtils.concat("Cause: ", cause, ", Stacktrace: ", stack)});
                }
                reply.send(result);
                return;
            }
        }
    }
}
