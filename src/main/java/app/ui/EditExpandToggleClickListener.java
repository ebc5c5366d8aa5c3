/*
 * Toggles the guideline dialog's edit section: its current visibility decides whether to collapse
 * or expand it, and the arrow turns to match.
 */
package app.ui;

import android.view.View;

import app.util2.AppUtils;

public class EditExpandToggleClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment fragment;

    public EditExpandToggleClickListener(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.views.editContent.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(fragment.views.editContent);
            // Rotation values are absolute, so repeated taps always leave the arrow at 0 or 180
            // degrees rather than accumulating.
            fragment.views.editArrow.animate().rotation(0).start();
        } else {
            AppUtils.expand(fragment.views.editContent);
            fragment.views.editArrow.animate().rotation(180).start();
        }
    }
}
