/*
 * Completion callback for the form's VideoView: when playback ends and a video URI is set, it
 * shows the play button again so the clip can be replayed.
 */
package app.register;

import android.media.MediaPlayer;
import android.view.View;

public class FormVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VerifyIdFormFragment fragment;
    public FormVideoCompletionListener(VerifyIdFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.fragment.videoUri != null) {
            this.fragment.views.playVideoButton.setVisibility(View.VISIBLE);
        }
    }
}
