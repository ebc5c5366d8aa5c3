/*
 * Starts a one-step coach mark that highlights the preview view of the dashboard fragment held by
 * the host, then dismisses the host dialog. The tap target is styled with the primary, white and
 * black colors, a sans-serif typeface and a target radius of 60. A sequence listener bound to the
 * dashboard is attached before the sequence starts.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.View;

import app.myapp3.MyAppDashboardFragment;
import app.myapp3.PreviewCoachMarkSequenceListener;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.welvevex.buataplikasiandroid.R;

import java.util.Collections;

public class PreviewCoachMarkClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment host;

    public PreviewCoachMarkClickListener(GuidelineDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final MyAppDashboardFragment repository = host.repository;
        // The sequence is built on the dashboard's activity, not on the host dialog, which is
        // dismissed right after start.
        final TapTargetSequence sequence = new TapTargetSequence(repository.getActivity());
        final TapTarget target = TapTarget.forView(repository.views.appViewApp, repository.getString(R.string.coach_mark_preview_title), repository.getString(R.string.coach_mark_preview_message));
        target.outerCircleColor(R.color.colorPrimary);
        target.outerCircleAlpha(0.96f);
        target.targetCircleColor(R.color.colorWhite);
        target.titleTextSize(20);
        target.titleTextColor(R.color.colorWhite);
        target.descriptionTextSize(10);
        target.descriptionTextColor(R.color.colorWhite);
        target.titleTextColor(R.color.colorWhite);
        target.descriptionTextColor(R.color.colorWhite);
        target.textTypeface(Typeface.SANS_SERIF);
        target.dimColor(R.color.colorBlack);
        target.drawShadow(true);
        // cancelable lets a tap outside the target close the coach mark.
        target.cancelable(true);
        target.tintTarget(true);
        // transparentTarget shows the real view through the target circle.
        target.transparentTarget(true);
        target.targetRadius(60);
        sequence.targets(target);
        sequence.listener(new PreviewCoachMarkSequenceListener(repository));
        sequence.start();
        host.dismiss();
    }
}
