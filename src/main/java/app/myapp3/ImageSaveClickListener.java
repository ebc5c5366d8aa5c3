/*
 * Starts the image cropper with PNG output after setting the owner's pickTarget to 1, and names
 * the owner as the receiver of the result. Clicks do nothing while the fragment has no context.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

public class ImageSaveClickListener implements View.OnClickListener {
    public final AdminAppFormFragment owner;

    public ImageSaveClickListener(AdminAppFormFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.getContext() != null) {
            this.owner.pickTarget = 1;
            app.crop.ImageCropper.Builder options = app.crop.ImageCropper.builder();
            options.setOutputFormat(Bitmap.CompressFormat.PNG);
            options.start(this.owner.getContext(), this.owner);
        }
    }
}
