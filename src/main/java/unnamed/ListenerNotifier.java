package unnamed;

/** Tells a listener something; told instead when there is no listener or telling it fails. */
public interface ListenerNotifier {
    void notifyListener(Object listener);

    void onNotifyFailed();
}
