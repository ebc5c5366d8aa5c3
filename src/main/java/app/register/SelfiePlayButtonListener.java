/*
 * Click handler for the selfie screen's play button: it logs the tap, and when a video URI is set,
 * hides the button and starts the VideoView; SelfieVideoCompletionListener shows the button again
 * when playback ends.
 */
package app.register;

import android.view.View;

import app.analytics.AnalyticsLogger;

// verify ID process
public class SelfiePlayButtonListener implements View.OnClickListener {
    public final VerifyIdSelfieFragment fragment;
    public SelfiePlayButtonListener(VerifyIdSelfieFragment fragment) {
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
