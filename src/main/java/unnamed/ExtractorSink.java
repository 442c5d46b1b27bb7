package unnamed;

/** Where an extractor declares its tracks and seek table; the media pipeline hands it in. */
public interface ExtractorSink {

    TrackSink track(int id, String mimeType);

    /** No more tracks follow. */
    void endTracks();

    void setSeekTable(SeekTable table);
}
