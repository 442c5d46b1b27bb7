package unnamed;

/**
 * A candidate track as ComparatorByKind(8) and (9) order it: active if within the selector's
 * constraints, allowed if the device can play it.
 */
public final class Pair {
    public final boolean active;
    public final boolean allowed;
    public final int level;
    public final int score;

    public Pair(boolean active, boolean allowed, int level, int score) {
        this.active = active;
        this.allowed = allowed;
        this.level = level;
        this.score = score;
    }

    /** A pair that is both active and allowed sorts after one that is not. */
    public static int compare(Pair a, Pair b) {
        return Boolean.compare(a.active && a.allowed, b.active && b.allowed);
    }
}
