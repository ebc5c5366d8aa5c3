/*
 * Toggles the verification section of the guideline dialog. A visible section is collapsed, a
 * hidden one is expanded, and the arrow turns to 0 or 180 degrees to match.
 */
package app.ui;

import android.view.View;

import app.util2.AppUtils;

public class VerificationToggleClickListener implements View.OnClickListener {

    public final GuidelineDialogFragment owner;

    public VerificationToggleClickListener(GuidelineDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The content's visibility is the only state read, and the arrow angle just follows it.
        if (owner.views.verificationContent.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(owner.views.verificationContent);
            owner.views.verificationArrow.animate().rotation(0).start();
        } else {
            AppUtils.expand(owner.views.verificationContent);
            owner.views.verificationArrow.animate().rotation(180).start();
        }
    }
}
