package app.ui;

import android.graphics.Typeface;
import android.view.View;

import app.myapp3.MyAppFragment3;
import app.myapp3.NoOpDialogListener;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.ViewTapTarget;
import com.welvevex.buataplikasiandroid.R;

import java.util.Collections;

/**
 * Shows a one-target coach mark over the app list's preview layout, then closes the guideline
 * dialog.
 */
public class CoachMarkClickListener2 implements View.OnClickListener {
    public final GuidelineDialogFragment host;

    public CoachMarkClickListener2(GuidelineDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final MyAppFragment3 repository = host.repository;
        // The sequence is built on the repository fragment's activity, so that fragment must still
        // be attached when this is clicked.
        final TapTargetSequence sequence = new TapTargetSequence(repository.getActivity());
        final TapTarget target = new ViewTapTarget(repository.views.appViewApp, repository.getString(R.string.coach_mark_preview_title), repository.getString(R.string.coach_mark_preview_message));
        target.i = R.color.colorPrimary;
        target.e(0.96f);
        target.j = R.color.colorWhite;
        target.g(20);
        target.l = R.color.colorWhite;
        target.b(10);
        target.m = R.color.colorWhite;
        target.l = R.color.colorWhite;
        target.m = R.color.colorWhite;
        target.f(Typeface.SANS_SERIF);
        target.k = R.color.colorBlack;
        target.p = true;
        target.q = true;
        target.r = true;
        target.s = true;
        target.d = 60;
        Collections.addAll(sequence.b, target);
        sequence.d = new NoOpDialogListener(repository);
        sequence.b();
        // The guideline dialog is dismissed only after the sequence has its target and listener
        // and has been started.
        host.dismiss();
    }
}
