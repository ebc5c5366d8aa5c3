package qr.decode;

/**
 * A numeric group: the two symbols read (10 stands for the '$' marker) and the position after it.
 */
public final class ModeStep {
    public final int nextPosition;
    public final int value;
    public final int extra;

    public ModeStep(int nextPosition, int value, int extra) {
        this.nextPosition = nextPosition;
        this.value = value;
        this.extra = extra;
    }
}
