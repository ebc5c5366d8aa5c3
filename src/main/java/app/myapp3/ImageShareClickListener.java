/*
 * On click, starts the ImageCropper flow with PNG output and passes the popup fragment as the
 * target for the crop result.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

import app.crop.ImageCropper;

public class ImageShareClickListener implements View.OnClickListener {

    public final MyAppPopupFragment fragment;

    public ImageShareClickListener(MyAppPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a context the fragment is detached, so the click does nothing.
        if (this.fragment.getContext()!=null) {
            // Open the image cropper with PNG output
            ImageCropper.Builder builder = ImageCropper.builder();
            builder.setOutputFormat(Bitmap.CompressFormat.PNG);
            builder.start(this.fragment.getContext(), this.fragment);
        }
    }
}
