package unnamed;

/** A byte position an extractor may ask its caller to read from next. */
public final class SeekPosition {
    public long position;
}
