/*
 * Captures a code together with previous and current entries and forwards all three to each
 * EntryListener it is given.
 */
package unnamed;

public final class TableRowConsumer implements ValueConsumer {
    public final int code;
    public final StateEntry previous;
    public final StateEntry current;

    public TableRowConsumer(int code, StateEntry previous, StateEntry current) {
        this.code = code;
        this.previous = previous;
        this.current = current;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        EntryListener listener = (EntryListener) obj;
        // A null listener fails here with NullPointerException before the callback runs.
        listener.getClass();
        listener.onEntryChanged(this.code, this.previous, this.current);
    }
}
