package app.myapp3;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * A tap target sequence listener that ignores every event. The fragment given to it is not kept.
 */
public class PreviewCoachMarkSequenceListener implements TapTargetSequence.Listener {
    public PreviewCoachMarkSequenceListener(MyAppDashboardFragment fragment) {}

    @Override
    public void onSequenceFinish() {

    }

    @Override
    public void onSequenceStep(TapTarget task, boolean success) {

    }

    @Override
    public void onSequenceCanceled(TapTarget task) {

    }
}
