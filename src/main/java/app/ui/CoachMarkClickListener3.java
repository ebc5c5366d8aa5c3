package app.ui;

import android.graphics.Typeface;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import java.util.Collections;

import app.myapp3.MyAppFragment3;
import app.myapp3.NoOpDialogListener2;

/**
 * Points a guide target at the repository fragment's generate button with the coach mark title and
 * message, then closes this dialog.
 */
public class CoachMarkClickListener3 implements View.OnClickListener {

    public final GuidelineDialogFragment owner;

    public CoachMarkClickListener3(GuidelineDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MyAppFragment3 repository = owner.repository;
        m5.d_2 sequence = new m5.d_2(repository.getActivity());
        m5.c_2[] targets = new m5.c_2[1];
        m5.c_2 target = new m5.h_2(repository.views.generateApkLayout,
                repository.getString(R.string.coach_mark_generate_title),
                repository.getString(R.string.coach_mark_generate_message));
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
        targets[0] = target;
        // Exactly one target goes into the sequence.
        Collections.addAll(sequence.b, targets);

        // The listener is set before b() is called on the sequence.
        sequence.d = new NoOpDialogListener2(repository);
        sequence.b();

        // Dismissed only after the sequence call returns.
        owner.dismiss();
    }
}
