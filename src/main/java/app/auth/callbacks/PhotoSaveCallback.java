/*
 * Completes a photo capture on the ID verification capture screen: a saved photo's URI goes back
 * to the caller and the screen closes, while a save failure only shows a short toast with the
 * exception message and leaves the screen open.
 */
package app.auth.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import app.util.UrlBuilder;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdCaptureActivity;

public class PhotoSaveCallback implements ImageCapture.OnImageSavedCallback {
    public final VerifyIdCaptureActivity activity;

    public PhotoSaveCallback(VerifyIdCaptureActivity activity) {
        this.activity = activity;
    }

    public void onError(ImageCaptureException ex) {
        // UrlBuilder here just joins the fixed prefix and the exception message into the toast
        // text.
        Toast.makeText(activity, UrlBuilder.of("Error saving photo: ").append(ex.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }

    public void onImageSaved(ImageCapture.OutputFileResults results) {
        // The callers read the saved picture from the "photo_uri" extra; RESULT_OK and finishing
        // hand control back to them.
        Intent intent = new Intent();
        intent.putExtra("photo_uri", results.getSavedUri());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
