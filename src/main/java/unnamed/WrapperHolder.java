/*
 * ValueWrapper subclass that adds nothing beyond passing its value to the parent.
 */
package unnamed;

public final class WrapperHolder extends ValueWrapper {
    public WrapperHolder(Object obj) {
        super(obj);
    }
}
