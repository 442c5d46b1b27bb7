package unnamed;

/** A listener paired with its tag. */
public final class KeyedListener {
    public final Object listener;
    public final String tag;

    public KeyedListener(Object listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }
}
