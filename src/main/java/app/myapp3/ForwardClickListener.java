package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

import app.crop.ImageCropper;

/**
 * Opens the image cropper for the broadcast photo; the result comes back to the fragment under
 * request code 203.
 */
public class ForwardClickListener implements View.OnClickListener {
    public final MyAppBroadcastFragment fragment;

    public ForwardClickListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getContext() != null) {
            ImageCropper.Builder builder = ImageCropper.builder();
            builder.setOutputFormat(Bitmap.CompressFormat.PNG);
            builder.start(fragment.getContext(), fragment);
        }
    }
}
