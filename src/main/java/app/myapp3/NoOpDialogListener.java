package app.myapp3;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * An upload listener that ignores every event. The fragment given to it is not kept.
 */
public class NoOpDialogListener implements TapTargetSequence.Listener {
    public NoOpDialogListener(MyAppDashboardFragment fragment) {}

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
