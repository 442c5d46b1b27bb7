package unnamed;

/** Told when a state table's entry changes. */
public interface EntryListener {
    void onEntryChanged(int code, StateEntry previous, StateEntry current);
}
