package unnamed;

/** The track selector's parameters, fixed once built; a SelectorParametersBuilder makes changed copies. */
public final class SelectorParameters {
    public final int minVideoWidth;
    public final int minVideoHeight;
    public final int maxVideoWidth;
    public final int maxVideoHeight;

    public SelectorParameters(SelectorParametersBuilder builder) {
        minVideoWidth = builder.minVideoWidth;
        minVideoHeight = builder.minVideoHeight;
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
    }
}
