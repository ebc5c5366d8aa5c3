/*
 * Listener for a TapTargetSequence coach-mark tour on the dashboard. Every callback is empty, so
 * finishing, stepping or cancelling does nothing here, and the constructor keeps no reference to
 * the fragment.
 */
package app.myapp3;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

public class GenerateCoachMarkSequenceListener implements TapTargetSequence.Listener {
    public GenerateCoachMarkSequenceListener(MyAppDashboardFragment fragment) {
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
