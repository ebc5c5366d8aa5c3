package qr.decode;

/**
 * One decoded character and the position just after its bits.
 */
public final class DecodedChar {
    public final int position;
    public final char value;

    public DecodedChar(int position, char value) {
        this.position = position;
        this.value = value;
    }
}
