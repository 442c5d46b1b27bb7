package unnamed;

/** A length of time in milliseconds. */
public final class Duration {
    public final long millis;

    public Duration(long millis) {
        this.millis = millis;
    }
}
