/*
 * Holds one object reference, fixed at construction, possibly null.
 */
package unnamed;

/** Holds one value. */
public class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
