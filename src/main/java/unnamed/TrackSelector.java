package unnamed;

/** The default track selector: the parameters its choice of tracks follows. */
public final class TrackSelector {
    /** Orders format values ascending, with -1 (no value) first. */
    public static final Order ordering = new ComparatorByKind(3)::compare;

    public final Object lock = new Object();
    public SelectorParameters parameters = new SelectorParameters(new SelectorParametersBuilder());

    public void setParameters(SelectorParameters parameters) {
        synchronized (lock) {
            this.parameters = parameters;
        }
    }
}
