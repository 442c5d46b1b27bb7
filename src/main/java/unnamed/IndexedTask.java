package unnamed;

/**
 * A task picked by index. 7: hands a LooperListenerHolder's listener to a ListenerNotifier; a
 * missing listener, or one that fails, goes to the notifier's failure callback.
 */
public final class IndexedTask implements Runnable {
    public final int index;
    public final Object first;
    public final Object second;

    public IndexedTask(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // 7 is the only index in use.
        Object listener = ((LooperListenerHolder) first).listener;
        ListenerNotifier notifier = (ListenerNotifier) second;
        if (listener == null) {
            notifier.onNotifyFailed();
            return;
        }
        try {
            notifier.notifyListener(listener);
        } catch (RuntimeException e) {
            notifier.onNotifyFailed();
            throw e;
        }
    }
}
