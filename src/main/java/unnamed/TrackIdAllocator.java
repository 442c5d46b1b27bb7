package unnamed;

/** Hands out track ids: first, then each one step further. */
public final class TrackIdAllocator {
    private int nextId;
    private final int step;

    public TrackIdAllocator(int firstId, int step) {
        this.nextId = firstId;
        this.step = step;
    }

    public int next() {
        int id = nextId;
        nextId += step;
        return id;
    }
}
