/*
 * Completion callback for the selfie VideoView that shows the play button again when playback
 * ends, so the recording can be replayed; it does nothing if no video URI is set.
 */
package app.register;

import android.media.MediaPlayer;
import android.view.View;

// verify ID process
public class SelfieVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VerifyIdSelfieFragment fragment;
    public SelfieVideoCompletionListener(VerifyIdSelfieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.fragment.videoUri != null) {
            this.fragment.views.playButton.setVisibility(View.VISIBLE);
        }
    }
}
