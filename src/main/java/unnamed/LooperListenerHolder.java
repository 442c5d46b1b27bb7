/*
 * Holds a listener and delivers notifications to it on a given Looper's thread through a
 * LooperExecutor, keyed by the listener and a non-empty tag.
 */
package unnamed;

import android.os.Looper;

public class LooperListenerHolder {

    public volatile Object listener;
    public final Object executor;

    public volatile Object key;

    public static final Object SENTINEL = new Object();

    public LooperListenerHolder(Looper looper, Object listener, String tag) {
        this.executor = new LooperExecutor(looper);
        Checks.checkNotNull(listener, "Listener must not be null");
        this.listener = listener;
        Checks.checkNotEmpty(tag);
        this.key = new KeyedListener(listener, tag);
    }

    public void notifyListener(ListenerNotifier notifier) {
        // Only instances built with a Looper can notify; the no-argument constructor's plain
        // Object executor fails this cast.
        IndexedTask task = new IndexedTask(7, this, notifier);
        ((LooperExecutor) this.executor).execute(task);
    }

    public LooperListenerHolder() {
        this.executor = new Object();
        new ObserverMap();
        this.listener = this.key = SENTINEL;
    }
}
