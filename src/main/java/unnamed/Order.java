package unnamed;

import java.util.Comparator;

/** A comparator that can be turned around. */
public interface Order extends Comparator {
    default Order reverse() {
        return (a, b) -> compare(b, a);
    }
}
