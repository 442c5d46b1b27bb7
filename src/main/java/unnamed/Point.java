package unnamed;

/** An element ComparatorByKind(13) orders by index and (14) by score. */
public final class Point {
    public final int index;
    public final float score;

    public Point(int index, float score) {
        this.index = index;
        this.score = score;
    }
}
