package unnamed;

/** One track an ExtractorSink hands out: it takes the track's samples. */
public interface TrackSink {

    void sample(byte[] data, long timeUs);
}
