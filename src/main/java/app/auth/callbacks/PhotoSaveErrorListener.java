package app.auth.callbacks;

import android.widget.Toast;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import app.util.UrlBuilder;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdCaptureActivity;

public class PhotoSaveErrorListener implements ImageCapture.OnImageSavedCallback {
    public final VerifyIdCaptureActivity activity;

    public PhotoSaveErrorListener(VerifyIdCaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * Only reports the capture failure in a short toast; the activity is neither changed nor
     * finished.
     */
    public void onError(ImageCaptureException ex) {
        Toast.makeText(activity, UrlBuilder.of("Error saving photo: ").append(ex.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }

    public void onImageSaved(ImageCapture.OutputFileResults results) {
    }
}
