/*
 * Toggles the guideline dialog's package section. A visible section collapses and its arrow turns
 * back to 0 degrees; any other state expands the section and turns the arrow to 180 degrees.
 */
package app.ui;

import android.view.View;

import app.util2.AppUtils;

public class ExpandToggleClickListener implements View.OnClickListener {

    public final GuidelineDialogFragment owner;

    public ExpandToggleClickListener(GuidelineDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Both INVISIBLE and GONE count as collapsed, so either one leads to the expand branch.
        if (owner.views.packageContent.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(owner.views.packageContent);
            owner.views.packageArrow.animate().rotation(0).start();
        } else {
            AppUtils.expand(owner.views.packageContent);
            owner.views.packageArrow.animate().rotation(180).start();
        }
    }

}
