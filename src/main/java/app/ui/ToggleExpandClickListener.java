/*
 * Toggles the generate section of GuidelineDialogFragment. A visible section is collapsed and its
 * arrow rotated back to 0 degrees; otherwise the section is expanded and the arrow turned to 180
 * degrees.
 */
package app.ui;

import android.view.View;

import app.util2.AppUtils;

public class ToggleExpandClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment fragment;
    public ToggleExpandClickListener(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // Visibility holds the open state, so INVISIBLE and GONE both count as closed.
        if (fragment.views.generateContent.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(fragment.views.generateContent);
            fragment.views.generateArrow.animate().rotation(0).start();
        } else {
            AppUtils.expand(fragment.views.generateContent);
            fragment.views.generateArrow.animate().rotation(180).start();
        }
    }
}
