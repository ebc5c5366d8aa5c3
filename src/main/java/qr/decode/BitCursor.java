package qr.decode;

/**
 * Read position in the bit stream and the current mode (2 alphanumeric, 3 7/8-bit, any other
 * value numeric).
 */
public final class BitCursor {
    public int position;
    public int mode = 1;

    public void advance(int bits) {
        position += bits;
    }
}
