/*
 * Detects and reads an ADTS audio stream, skipping any ID3 tags in front of it. sniff peeks past
 * each ID3 tag, then looks for a run of frame sync words whose frame lengths lead from one header
 * to the next. read pulls 2048-byte chunks into packetBuffer and hands them to the
 * AdtsPayloadReader. init must run before read, because read dereferences output. seek clears
 * started so the next read restarts the reader clock at the new time.
 */
package unnamed;

import java.io.IOException;

public final class AdtsStreamExtractor implements StreamExtractor {
    /**
     * Start time for the reader, set by seek and copied into reader.timeUs on the first read after
     * it.
     */
    public long baseTimeUs;
    /**
     * Offset of the first byte after the ID3 tags, or -1 until sniff first gets past them; once
     * set, later sniffs leave it unchanged.
     */
    public long firstFramePosition;
    public final ByteScanner id3Header;
    public final BitReader adtsScratch;
    public final AdtsPayloadReader reader;
    public boolean seekMapSent;
    public boolean started;
    public final ByteScanner packetBuffer;
    public ExtractorSink output;

    public AdtsStreamExtractor(int flags) {
        this.reader = new AdtsPayloadReader(true, null, 0, "audio/mp4a-latm");
        this.packetBuffer = new ByteScanner(2048);
        this.firstFramePosition = -1L;
        this.id3Header = new ByteScanner(10);
        // adtsScratch wraps id3Header's own array, so the bytes sniff peeks into id3Header.data
        // are exactly what the bit reader reads.
        this.adtsScratch = new BitReader(id3Header.data.length, id3Header.data);
    }

    @Override // unnamed.StreamExtractor
    public final void seek(long position, long timeUs) {
        this.started = false;
        this.reader.reset();
        this.baseTimeUs = timeUs;
    }

    @Override // unnamed.StreamExtractor
    public final boolean sniff(MediaInput input) {
        int startPosition = 0;
        while (true) {
            ByteScanner scanner = this.id3Header;
            input.peekFully(scanner.data, 0, 10);
            scanner.setPosition(0);
            // 4801587 is the "ID3" tag marker
            if (scanner.readUnsignedInt24() != 4801587) {
                input.resetPeek();
                input.advancePeekPosition(startPosition);
                if (this.firstFramePosition == -1) {
                    this.firstFramePosition = startPosition;
                }
                int validFrames = 0;
                int frameBytes = 0;
                int position = startPosition;
                do {
                    // The cast requires a BufferedMediaInput; any other input fails with
                    // ClassCastException.
                    BufferedMediaInput peeker = (BufferedMediaInput) input;
                    peeker.peekInto(scanner.data, 0, 2, false);
                    scanner.setPosition(0);
                    // ADTS sync word
                    if ((scanner.readUnsignedShort() & 65526) == 65520) {
                        validFrames++;
                        // Needs four sync words in a row and more than 188 bytes across the frames
                        // before the fourth one: three 63-byte frames (189) pass, three 62-byte
                        // frames (186) do not.
                        if (validFrames >= 4 && frameBytes > 188) {
                            return true;
                        }
                        peeker.peekInto(scanner.data, 0, 4, false);
                        BitReader bits = this.adtsScratch;
                        // Reads the 13 bits starting at bit 14 of the four bytes just peeked into
                        // the shared array.
                        bits.setPosition(14);
                        int frameLength = bits.readBits(13);
                        // 6 bytes (2 + 4) are already peeked, so frameLength − 6 more reaches the next
                        // header. For example, length 300 skips 294. A length of 6 or less is
                        // treated as a false sync.
                        if (frameLength > 6) {
                            peeker.advancePeek(frameLength - 6, false);
                            frameBytes += frameLength;
                            continue;
                        }
                        // A too-short frame counts as no sync: the peek restarts one byte past the
                        // last candidate and the run is dropped.
                        position++;
                        peeker.peekPosition = 0;
                        peeker.advancePeek(position, false);
                    } else {
                        position++;
                        peeker.peekPosition = 0;
                        peeker.advancePeek(position, false);
                    }
                    validFrames = 0;
                    frameBytes = 0;
                } while (position - startPosition < 8192);
                return false;
            }
            // Skips the three bytes after the marker so the size is read from offset 6 of the
            // header.
            scanner.skipBytes(3);
            // The syncsafe size excludes the 10-byte header, so both are skipped. For example,
            // size 100 moves startPosition by 110.
            int tagSize = scanner.readSynchSafeInt();
            startPosition += tagSize + 10;
            // The peek already sits past the 10 header bytes, so only tagSize more is skipped
            // before the next marker check.
            input.advancePeekPosition(tagSize);
        }
    }

    @Override // unnamed.StreamExtractor
    public final int read(MediaInput input, SeekPosition positionHolder) throws IOException {
        this.output.getClass();
        input.getLength();
        ByteScanner scanner = this.packetBuffer;
        int read = input.read(scanner.data, 0, 2048);
        boolean end = read == -1;
        // The seek table is sent once and before the end check, so even an empty input reports
        // one.
        if (!this.seekMapSent) {
            this.output.setSeekTable(new UnseekableTable(-9223372036854775807L));
            this.seekMapSent = true;
        }
        if (end) {
            // Returns -1 at end of input and 0 after each consumed chunk.
            return -1;
        }
        scanner.setPosition(0);
        scanner.setLimit(read);
        if (!this.started) {
            this.reader.timeUs = this.baseTimeUs;
            this.started = true;
        }
        this.reader.consume(scanner);
        return 0;
    }

    @Override // unnamed.StreamExtractor
    public final void release() {
    }

    @Override // unnamed.StreamExtractor
    public final void init(ExtractorSink output) {
        this.output = output;
        // Tracks are created on the sink before endTracks is called on it.
        this.reader.createTracks(output, new TrackIdAllocator(0, 1));
        output.endTracks();
    }
}
