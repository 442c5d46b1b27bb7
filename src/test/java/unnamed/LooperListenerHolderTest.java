/*
 * LooperListenerHolder keeps a listener and a Looper. notifyListener posts the work to that Looper
 * instead of calling at once, then hands the held listener to the notifier. If the listener is
 * missing, or the notifier throws, onNotifyFailed is called; a thrown exception then also escapes
 * the Looper.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LooperListenerHolderTest {
    final Looper looper = Looper.getMainLooper();
    final List<Object> told = new ArrayList<>();

    ListenerNotifier notifier(boolean fail) {
        return new ListenerNotifier() {
            public void notifyListener(Object listener) {
                // The listener is recorded only when the call runs on the target Looper, and
                // "elsewhere" otherwise, so the list shows where delivery ran.
                told.add(Looper.myLooper() == looper ? listener : "elsewhere");
                if (fail) throw new IllegalStateException();
            }

            public void onNotifyFailed() {
                told.add("failed");
            }
        };
    }

    @Test
    public void notifyPostsListenerToLooper() {
        new LooperListenerHolder(looper, "L", "tag").notifyListener(notifier(false));
        // Nothing is delivered until the Looper runs its queue.
        assertTrue(told.isEmpty());
        shadowOf(looper).idle();
        assertEquals(List.of("L"), told);
    }

    @Test
    public void failedOrMissingListenerGoesToFailure() {
        LooperListenerHolder holder = new LooperListenerHolder(looper, "L", "tag");
        holder.notifyListener(notifier(true));
        // The notifier records "L", then throws; onNotifyFailed records "failed" and the exception
        // escapes idle.
        assertThrows(IllegalStateException.class, () -> shadowOf(looper).idle());
        // Clearing the listener sends the next delivery to onNotifyFailed without calling
        // notifyListener.
        holder.listener = null;
        holder.notifyListener(notifier(false));
        shadowOf(looper).idle();
        assertEquals(List.of("L", "failed", "failed"), told);
    }

    @Test
    public void refusesNullListenerAndEmptyTag() {
        assertThrows(NullPointerException.class, () -> new LooperListenerHolder(looper, null, "tag"));
        assertThrows(IllegalArgumentException.class, () -> new LooperListenerHolder(looper, "L", ""));
        // The no-argument constructor sets key to SENTINEL.
        assertSame(LooperListenerHolder.SENTINEL, new LooperListenerHolder().key);
    }
}
