/*
 * Click handler for the selfie VideoView itself; it logs the tap and, only when a video URI is
 * set, hides the play button and starts playback, the same steps as tapping the play button.
 */
package app.register;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class SelfieVideoClickListener implements View.OnClickListener {
    public final VerifyIdSelfieFragment fragment;
    public SelfieVideoClickListener(VerifyIdSelfieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(this.fragment.analytics, this.fragment.getResources().getResourceEntryName(view.getId()), VerifyIdSelfieFragment.TAG);

        if (this.fragment.videoUri != null) {
            this.fragment.views.playButton.setVisibility(View.GONE);
            this.fragment.views.videoView.start();
        }
    }
}
