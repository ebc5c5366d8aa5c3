package qr.decode;

/**
 * The text of one segment and the position after it, with a digit read after its '$' marker when
 * there was one.
 */
public final class SegmentResult {
    public final int position;
    public final String text;
    public final boolean hasExtra;
    public final int extraValue;

    public SegmentResult(int position, String text) {
        this.position = position;
        this.text = text;
        this.hasExtra = false;
        this.extraValue = 0;
    }

    public SegmentResult(int position, String text, int extraValue) {
        this.position = position;
        this.text = text;
        this.hasExtra = true;
        this.extraValue = extraValue;
    }
}
