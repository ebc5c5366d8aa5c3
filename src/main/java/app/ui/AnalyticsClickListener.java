package app.ui;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import app.analytics.AnalyticsLogger;

/**
 * Logs the clicked view to analytics, then calls dismiss() on the dialog.
 */
public class AnalyticsClickListener implements View.OnClickListener {
    public final VerificationDialog fragment;

    public AnalyticsClickListener(VerificationDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Register click action
        FirebaseAnalytics mFirebaseAnalytics = this.fragment.analytics;
        // The clicked view needs a resource id. getResourceEntryName throws
        // Resources.NotFoundException for a view without one, before anything is logged.
        String clickName = this.fragment.getResources().getResourceEntryName(v.getId());
        String clickClass = VerificationDialog.TAG;
        AnalyticsLogger.logClick(mFirebaseAnalytics, clickName, clickClass);

        // Close dialog
        this.fragment.dismiss();
    }
}
