/*
 * Listens to video recording events on the ID recording screen. When a recording finalizes without
 * error, it shows a success toast, returns the output URI under "video_uri" with RESULT_OK and
 * closes the screen; a finalize with an error only shows a failure toast and leaves the screen
 * open.
 */
package app.auth.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdRecordActivity;

public class VideoSaveCallback implements Consumer<VideoRecordEvent> {
    public final VerifyIdRecordActivity activity;

    public VideoSaveCallback(VerifyIdRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(VideoRecordEvent event) {
        // Only the end of a recording is acted on; the start and status events are ignored.
        if (!(event instanceof VideoRecordEvent.Finalize)) {
            return;
        }
        VideoRecordEvent.Finalize output = (VideoRecordEvent.Finalize) event;
        if (output.hasError()) {
            // The cause's string form becomes the toast message; with no cause String.valueOf
            // yields the text null.
            onError(output.getError(), String.valueOf(output.getCause()), output.getCause());
            return;
        }
        Toast.makeText(activity, "Video berhasil disimpan.", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.putExtra("video_uri", output.getOutputResults().getOutputUri());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void onError(int videoCaptureError, String message, Throwable cause) {
        Toast.makeText(activity, "Error saving video: " + message, Toast.LENGTH_SHORT).show();
    }
}
