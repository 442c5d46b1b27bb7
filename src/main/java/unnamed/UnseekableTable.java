package unnamed;

/** The SeekTable of a stream that can only be read from its start. */
public final class UnseekableTable implements SeekTable {
    public final long durationUs;

    public UnseekableTable(long durationUs) {
        this.durationUs = durationUs;
    }
}
