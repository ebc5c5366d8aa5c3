/*
 * Click handler that expands or collapses the guideline dialog's share section. It rotates the
 * arrow to match: 180 degrees when open, 0 when closed.
 */
package app.ui;

import android.view.View;

import app.util2.AppUtils;

public class ToggleClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment owner;

    public ToggleClickListener(GuidelineDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as open, so a section that is INVISIBLE or GONE gets expanded.
        if (owner.views.shareContent.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(owner.views.shareContent);
            owner.views.shareArrow.animate().rotation(0).start();
        } else {
            AppUtils.expand(owner.views.shareContent);
            owner.views.shareArrow.animate().rotation(180).start();
        }
    }
}
