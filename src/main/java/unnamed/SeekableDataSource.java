/*
 * Source that reads from a MediaInput, exposes a seek table and can be repositioned.
 */
package unnamed;

import java.io.IOException;

public interface SeekableDataSource {

    SeekTable getSeekMap();

    long read(MediaInput input) throws IOException;

    void seekTo(long position);
}
