/*
 * Wraps one EventWaiter; toString prints "null" inside the parentheses when the waiter is null.
 */
package unnamed;

public final class WaiterBox {

    public final EventWaiter waiter;

    public WaiterBox(EventWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + String.valueOf(this.waiter) + ")";
    }
}
