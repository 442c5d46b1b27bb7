package unnamed;

/** Reads bits, most significant first, from a byte array. */
public final class BitReader {
    private final byte[] data;
    private int position;

    /** The length is the caller's; reads are not checked against it. */
    public BitReader(int length, byte[] data) {
        this.data = data;
    }

    public void setPosition(int bitPosition) {
        this.position = bitPosition;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, position++) {
            value = value << 1 | data[position >> 3] >> (7 - (position & 7)) & 1;
        }
        return value;
    }
}
