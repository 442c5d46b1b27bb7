package unnamed;

import java.util.Arrays;

/**
 * Finds ADTS frames in the bytes it is given, across calls, and hands each AAC frame (the frame
 * without its header) to its track with its time; each frame moves the time on by 1024 samples.
 */
public final class AdtsPayloadReader {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    private final String mimeType;
    private final byte[] frame = new byte[8191];
    private final BitReader header = new BitReader(8191, frame);
    private final ByteScanner tagHeader = new ByteScanner(10);
    private int gathered;
    private int headerSize;
    private int frameLength;
    private long frameDurationUs;
    private int tagGathered;
    private int tagLeft;
    private TrackSink track;
    public long timeUs;

    /** Only the mime type is used: ID3 data, language and role are not passed on. */
    public AdtsPayloadReader(boolean exposeId3, String language, int roleFlags, String mimeType) {
        this.mimeType = mimeType;
    }

    public void createTracks(ExtractorSink output, TrackIdAllocator ids) {
        this.track = output.track(ids.next(), mimeType);
    }

    /** Drops a half-gathered frame; the input starts again, so an ID3 tag is looked for again. */
    public void reset() {
        gathered = 0;
        tagGathered = 0;
    }

    public void consume(ByteScanner data) {
        while (data.bytesLeft() > 0) {
            if (tagLeft > 0) {
                int skipped = Math.min(tagLeft, data.bytesLeft());
                data.skipBytes(skipped);
                tagLeft -= skipped;
                continue;
            }
            int b = data.readUnsignedByte();
            // ID3 tags at the start of the input: "ID3", then a 10-byte header ending in the
            // syncsafe size of the rest. They are skipped, so samples come only from ADTS frames.
            if (tagGathered >= 0 && (tagGathered >= 3 || b == "ID3".charAt(tagGathered))) {
                tagHeader.data[tagGathered++] = (byte) b;
                if (tagGathered == 10) {
                    tagHeader.setPosition(6);
                    tagLeft = tagHeader.readSynchSafeInt();
                    tagGathered = 0;
                }
                continue;
            }
            tagGathered = -1;
            // Sync word: 12 one bits, then the version bit (either) and a layer of 0.
            if (gathered == 0 && b != 0xFF || gathered == 1 && (b & 0xF6) != 0xF0) {
                gathered = b == 0xFF ? 1 : 0;
                continue;
            }
            frame[gathered++] = (byte) b;
            if (gathered == 6) {
                header.setPosition(15);
                // Protection absent: 1 means no 2-byte CRC follows the 7-byte header.
                headerSize = header.readBits(1) == 1 ? 7 : 9;
                header.setPosition(18);
                int rateIndex = header.readBits(4);
                header.setPosition(30);
                frameLength = header.readBits(13);
                if (frameLength < headerSize || rateIndex >= SAMPLE_RATES.length) {
                    gathered = 0;
                } else {
                    frameDurationUs = 1024 * 1_000_000L / SAMPLE_RATES[rateIndex];
                }
            } else if (gathered > 6 && gathered == frameLength) {
                track.sample(Arrays.copyOfRange(frame, headerSize, frameLength), timeUs);
                timeUs += frameDurationUs;
                gathered = 0;
            }
        }
    }
}
