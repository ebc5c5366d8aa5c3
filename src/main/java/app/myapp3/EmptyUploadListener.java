/*
 * Tap-target sequence listener whose finish, step and cancel callbacks all have empty bodies, so
 * the sequence triggers no follow-up action. The fragment argument is not kept.
 */
package app.myapp3;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

public class EmptyUploadListener implements TapTargetSequence.Listener {
    public EmptyUploadListener(MyAppDashboardFragment fragment) {
    }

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
