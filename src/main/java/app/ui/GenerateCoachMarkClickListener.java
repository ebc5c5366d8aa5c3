/*
 * On tap, builds a tap-target sequence with one target that highlights the dashboard's
 * generate-APK layout, using a title and a message. It attaches a sequence listener bound to the
 * dashboard, starts the sequence and then dismisses the guideline dialog.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import java.util.Collections;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import app.myapp3.MyAppDashboardFragment;
import app.myapp3.GenerateCoachMarkSequenceListener;

public class GenerateCoachMarkClickListener implements View.OnClickListener {

    public final GuidelineDialogFragment owner;

    public GenerateCoachMarkClickListener(GuidelineDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MyAppDashboardFragment repository = owner.repository;
        // The dashboard fragment must be attached here, since its activity, view holder and
        // strings are all used.
        TapTargetSequence sequence = new TapTargetSequence(repository.getActivity());
        TapTarget target = TapTarget.forView(repository.views.generateApkLayout,
                repository.getString(R.string.coach_mark_generate_title),
                repository.getString(R.string.coach_mark_generate_message));
        // The colour arguments are resource ids from R.color, not resolved colour values.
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
        target.cancelable(true);
        target.tintTarget(true);
        target.transparentTarget(true);
        // The highlight circle around the generate layout has a radius of 60.
        target.targetRadius(60);
        sequence.targets(target);

        // The listener is set before the sequence is started.
        sequence.listener(new GenerateCoachMarkSequenceListener(repository));
        sequence.start();

        // The dialog is dismissed right after the start, so the guideline dialog does not remain
        // open while the sequence runs.
        owner.dismiss();
    }
}
