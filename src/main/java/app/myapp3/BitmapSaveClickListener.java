/*
 * Click handler that starts the image cropper with PNG output and has its result delivered back to
 * the driver form fragment.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapSaveClickListener implements View.OnClickListener {
    public final MyAppDriverFormFragment target;

    public BitmapSaveClickListener(MyAppDriverFormFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        final MyAppDriverFormFragment self = this.target;
        // Without a context the cropper cannot start, so the click is ignored.
        if (self.getContext() != null) {
            // Set before the cropper starts, so the value is already in place when the result
            // comes back.
            self.pickTarget = 1;

            final app.crop.ImageCropper.Builder builder = app.crop.ImageCropper.builder();
            builder.setOutputFormat(Bitmap.CompressFormat.PNG);
            builder.start(self.getContext(), self);
        }
    }
}
