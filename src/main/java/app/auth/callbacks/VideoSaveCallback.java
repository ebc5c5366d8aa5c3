package app.auth.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdRecordActivity;

public class VideoSaveCallback implements androidx.camera.core.t_2.g_2 {
    public final VerifyIdRecordActivity activity;

    public VideoSaveCallback(VerifyIdRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(androidx.camera.core.t_2.i_2 output) {
        Toast.makeText(activity, "Video berhasil disimpan.", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        // The caller reads the saved video from the "video_uri" extra; setting RESULT_OK and
        // finishing hand control back to it.
        intent.putExtra("video_uri", output.a);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void a(int videoCaptureError, String message, Throwable cause) {
        // On error the activity stays open and no result is set.
        Toast.makeText(activity, "Error saving video: " + message, Toast.LENGTH_SHORT).show();
    }
}
