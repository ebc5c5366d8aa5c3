package app.myapp3;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * Tap target sequence listener whose callbacks all do nothing, so finishing, stepping or
 * cancelling the tour has no effect here.
 */
public class NoOpDialogListener2 implements TapTargetSequence.Listener {
    public NoOpDialogListener2(MyAppDashboardFragment fragment) {
    }

    @Override
    public void onSequenceFinish() {
    }

    @Override
    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
    }

    @Override
    public void onSequenceCanceled(TapTarget lastTarget) {
    }
}
