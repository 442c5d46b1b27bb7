package unnamed;

/** How a stream's times map to byte positions, as an extractor reports it. */
public interface SeekTable {
}
