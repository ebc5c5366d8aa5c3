/*
 * Click handler that the form fragment attaches to its play button; it logs the tap, then, when a
 * video URI is set, hides that button and starts the VideoView, the same steps
 * FormVideoPlayListener takes for a tap on the video.
 */
package app.register;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class FormVideoResetListener implements View.OnClickListener {
    public final VerifyIdFormFragment fragment;
    public FormVideoResetListener(VerifyIdFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(this.fragment.analytics, this.fragment.getResources().getResourceEntryName(view.getId()), VerifyIdFormFragment.TAG);

        if (this.fragment.videoUri != null) {
            this.fragment.views.playVideoButton.setVisibility(View.GONE);
            this.fragment.views.videoResult.start();
        }
    }
}
