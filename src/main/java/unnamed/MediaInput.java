package unnamed;

import java.io.IOException;

/** Media bytes that can be peeked ahead of the read position before they are read. */
public interface MediaInput {

    void peekFully(byte[] target, int offset, int length);

    /** Moves the peek position back to the read position. */
    void resetPeek();

    void advancePeekPosition(int length);

    /** The input's length in bytes, or -1 if not known. */
    long getLength();

    /** Reads up to length bytes; -1 at the end of input. */
    int read(byte[] target, int offset, int length) throws IOException;
}
