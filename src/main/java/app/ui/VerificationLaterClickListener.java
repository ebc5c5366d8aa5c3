/*
 * Logs the tap with the clicked view's resource entry name and the dialog's TAG, then dismisses
 * the verification dialog.
 */
package app.ui;

import android.view.View;
import app.analytics.AnalyticsLogger;

public class VerificationLaterClickListener implements View.OnClickListener {
    public final VerificationDialog fragment;

    public VerificationLaterClickListener(VerificationDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The id is logged by name, so a view with id later_button is recorded as "later_button"
        // rather than its number.
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), VerificationDialog.TAG);
        fragment.dismiss();
    }
}
