/*
 * Feeds in-memory ADTS streams through sniff, init and read, and records each sink callback in one
 * log string. Each test then compares the exact order of tracks, seek table and samples.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class AdtsStreamExtractorTest {
    final StringBuilder log = new StringBuilder();
    final AdtsStreamExtractor extractor = new AdtsStreamExtractor(0);

    final ExtractorSink sink = new ExtractorSink() {
        public TrackSink track(int id, String mimeType) {
            log.append("track ").append(id).append(' ').append(mimeType).append(';');
            // A sample is logged as time, size and first payload byte, and that byte is the
            // frame's number.
            return (data, timeUs) -> log.append(timeUs).append(':').append(data.length).append(':').append(data[0]).append(';');
        }

        public void endTracks() {
            log.append("end;");
        }

        public void setSeekTable(SeekTable table) {
            // Only a duration of Long.MIN_VALUE + 1 logs "unseekable"; any other writes "?" and
            // spoils the expected string.
            log.append(((UnseekableTable) table).durationUs == Long.MIN_VALUE + 1 ? "unseekable;" : "?");
        }
    };

    /** Frames of the given length at 44.1 kHz (23219 us each), payload bytes numbered from 1. */
    static byte[] frames(int count, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 1; i <= count; i++) {
            // A seven-byte header whose bytes 3 to 5 carry the 13-bit frame length, header
            // included. For length 100 they are 0x80, 0x0C and 0x9F.
            out.writeBytes(new byte[] {-1, (byte) 0xF1, 0x50, (byte) (0x80 | length >> 11), (byte) (length >> 3), (byte) (length << 5 | 0x1F), (byte) 0xFC});
            // The payload is length - 7 bytes, so 100-byte frames give the 93-byte samples
            // expected below.
            byte[] payload = new byte[length - 7];
            payload[0] = (byte) i;
            out.writeBytes(payload);
        }
        return out.toByteArray();
    }

    void readAll(MediaInput input) throws Exception {
        // read returns -1 only at the input's end, so this loops until the input is exhausted.
        while (extractor.read(input, new SeekPosition()) != -1) {
        }
    }

    @Test
    public void sniffsAndReadsFramesWithTheirTimes() throws Exception {
        BufferedMediaInput input = new BufferedMediaInput(new ByteArrayInputStream(frames(4, 100)));
        assertTrue(extractor.sniff(input));
        // sniff only peeks, so rewinding the peek lets read start again from byte 0.
        input.resetPeek();
        extractor.init(sink);
        readAll(input);
        assertEquals("track 0 audio/mp4a-latm;end;unseekable;0:93:1;23219:93:2;46438:93:3;69657:93:4;", log.toString());
    }

    @Test
    public void skipsId3AndFalseSyncAndRefusesOtherData() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 20});
        out.writeBytes(java.util.Arrays.copyOf(frames(1, 60), 20)); // a plausible header in the tag
        // This header's length field is 5, less than the header itself; the log must still hold
        // only the four real frames after it.
        out.writeBytes(new byte[] {-1, (byte) 0xF1, 0x50, (byte) 0x80, 0, (byte) 0xBF, (byte) 0xFC}); // length 5
        out.writeBytes(frames(4, 100));
        BufferedMediaInput input = new BufferedMediaInput(new ByteArrayInputStream(out.toByteArray()));
        assertTrue(extractor.sniff(input));
        // The 10-byte tag header plus its 20-byte body put the first candidate, the false sync, at
        // 30.
        assertEquals(30, extractor.firstFramePosition);
        input.resetPeek();
        extractor.init(sink);
        readAll(input);
        assertTrue(log.toString().endsWith("end;unseekable;0:93:1;23219:93:2;46438:93:3;69657:93:4;"));

        // 8200 zero bytes hold no sync word, so sniff must refuse them.
        assertFalse(new AdtsStreamExtractor(0).sniff(new BufferedMediaInput(new ByteArrayInputStream(new byte[8200]))));
    }

    @Test
    public void joinsFramesSplitAcrossReadsAndSeeks() throws Exception {
        extractor.init(sink);
        byte[] stream = frames(3, 1000);
        // Only 1500 bytes: frame 1 of 1000 bytes completes and frame 2 is left half-read.
        readAll(new BufferedMediaInput(new ByteArrayInputStream(stream, 0, 1500)));
        // seek drops the half frame, so rereading the whole stream gives frame 1 at 5000000 us,
        // then steps of 23219 us.
        extractor.seek(0, 5000000);
        readAll(new BufferedMediaInput(new ByteArrayInputStream(stream)));
        assertEquals("track 0 audio/mp4a-latm;end;unseekable;0:993:1;5000000:993:1;5023219:993:2;5046438:993:3;", log.toString());
    }
}
