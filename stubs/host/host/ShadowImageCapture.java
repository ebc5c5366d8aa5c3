/*
 * Host stand-in (Robolectric), not app code: the camera's picture. A picture taken is a small plain
 * placeholder image (a white JPEG, as CameraX saves), written through the output options'
 * ContentResolver into the collection they name with their values; the saved Uri goes to the
 * callback on the executor given, or the write's failure to its onError.
 * Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

@Implements(value = ImageCapture.class, isInAndroidSdk = false)
public class ShadowImageCapture {
    @Implementation
    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
        picture.eraseColor(Color.WHITE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try {
            Uri saved = save(options.getContentResolver(), options.getSaveCollection(), options.getContentValues(), jpeg.toByteArray());
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(saved)));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to write the picture", e)));
        }
    }

    /** A new entry of the collection, with these values and content: its Uri. */
    static Uri save(ContentResolver resolver, Uri collection, ContentValues values, byte[] content) throws IOException {
        Uri saved = resolver.insert(collection, values);
        if (saved == null) {
            throw new IOException("no entry made in " + collection);
        }
        try (OutputStream out = resolver.openOutputStream(saved)) {
            out.write(content);
        }
        return saved;
    }
}
