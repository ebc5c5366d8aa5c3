/*
 * Click handler for the form's VideoView: it logs the tap under the form fragment's tag, then, if
 * a video URI is set, hides the play button and starts playback.
 */
package app.register;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class FormVideoPlayListener implements View.OnClickListener {
    public final VerifyIdFormFragment fragment;
    public FormVideoPlayListener(VerifyIdFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(this.fragment.analytics, this.fragment.getResources().getResourceEntryName(view.getId()), VerifyIdFormFragment.TAG);

        // Without a video URI the tap is only logged.
        if (this.fragment.videoUri != null) {
            this.fragment.views.playVideoButton.setVisibility(View.GONE);
            this.fragment.views.videoResult.start();
        }
    }
}
