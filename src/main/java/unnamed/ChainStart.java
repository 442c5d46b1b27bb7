package unnamed;

/** Where a CompareChain starts: nothing compared, nothing different. */
public final class ChainStart {
    public static final CompareChain start = CompareChain.of(0);

    private ChainStart() {
    }
}
