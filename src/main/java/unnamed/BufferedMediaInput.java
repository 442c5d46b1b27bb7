/*
 * Wraps an InputStream so media bytes can be peeked ahead and then read in the same order. Peeking
 * pulls bytes from the stream into a growing buffer. Read hands back buffered bytes first and goes
 * to the stream only once the buffer is empty.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * The MediaInput over a stream: peeked bytes are kept until they are read. Peeking past the end
 * of the stream throws an UncheckedIOException around an EOFException.
 */
public final class BufferedMediaInput implements MediaInput {
    private final InputStream in;
    private byte[] peeked = new byte[0];
    private int peekedLength;
    public int peekPosition;

    public BufferedMediaInput(InputStream in) {
        this.in = in;
    }

    /** Peeks length bytes at the peek position and moves past them; the flag is left unused. */
    public boolean peekInto(byte[] target, int offset, int length, boolean allowEndOfInput) {
        // end is the buffer length this peek needs; bytes an earlier peek already buffered are not
        // read from the stream again.
        int end = peekPosition + length;
        if (peeked.length < end) {
            // Growth at least doubles: a 4-byte peek on an empty buffer gives 4, then a peek up to
            // 10 gives max(10, 8) = 10.
            peeked = Arrays.copyOf(peeked, Math.max(end, peeked.length * 2));
        }
        try {
            while (peekedLength < end) {
                // A stream read may return fewer bytes than asked, so the loop goes on until end
                // bytes are buffered.
                int n = in.read(peeked, peekedLength, end - peekedLength);
                if (n == -1) {
                    throw new EOFException();
                }
                peekedLength += n;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.arraycopy(peeked, peekPosition, target, offset, length);
        peekPosition = end;
        return true;
    }

    public void advancePeek(int length, boolean allowEndOfInput) {
        // Only moves the position; the skipped bytes are fetched when a later peek reaches past
        // them.
        peekPosition += length;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) {
        peekInto(target, offset, length, false);
    }

    @Override
    public void resetPeek() {
        peekPosition = 0;
    }

    @Override
    public void advancePeekPosition(int length) {
        advancePeek(length, false);
    }

    @Override
    public long getLength() {
        return -1;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        if (peekedLength == 0) {
            return in.read(target, offset, length);
        }
        // One call never mixes buffered and stream bytes: with 3 bytes buffered and 8 asked, it
        // returns 3.
        int n = Math.min(length, peekedLength);
        System.arraycopy(peeked, 0, target, offset, n);
        peekedLength -= n;
        // Moves the unread rest to the front, so buffered data always starts at index 0.
        System.arraycopy(peeked, n, peeked, 0, peekedLength);
        return n;
    }
}
