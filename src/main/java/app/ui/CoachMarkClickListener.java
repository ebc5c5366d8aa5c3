/*
 * Tap handler that queues a colour-change hint through the dialog's repository, using localized
 * title and message strings, then dismisses the guideline dialog.
 */
package app.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class CoachMarkClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment fragment;

    public CoachMarkClickListener(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.repository.showHint(fragment.context.getString(R.string.coach_mark_change_color_title), fragment.context.getString(R.string.coach_mark_change_color_message));
        fragment.dismiss();
    }
}
