package unnamed;

import java.io.IOException;

/** Takes a container stream apart into tracks of timed samples, as a media pipeline drives it. */
public interface StreamExtractor {

    void init(ExtractorSink output);

    /** Whether the input looks like this extractor's format; only peeks. */
    boolean sniff(MediaInput input);

    /** Reads the next piece of input; -1 at its end, else 0. */
    int read(MediaInput input, SeekPosition positionHolder) throws IOException;

    /** Drops what is half-read; samples that follow start at timeUs. */
    void seek(long position, long timeUs);

    void release();
}
