package qr.decode;

/**
 * Outcome of one decoding step: the finished segment, if any, and whether the segment ends here.
 */
public final class SegmentStep {
    public final SegmentResult result;
    public final boolean stop;

    public SegmentStep(SegmentResult result, boolean stop) {
        this.result = result;
        this.stop = stop;
    }
}
