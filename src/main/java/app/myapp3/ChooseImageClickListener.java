/*
 * Starts the image cropper with PNG output for MyAppPartnerFormFragment when the fragment is
 * attached.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

public class ChooseImageClickListener implements View.OnClickListener {

    public final MyAppPartnerFormFragment fragment;

    public ChooseImageClickListener(MyAppPartnerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getContext is null while the fragment is detached, and the click then does nothing.
        if (fragment.getContext() != null) {
            // pickTarget is set before the cropper starts, and the fragment is passed to start.
            fragment.pickTarget = 1;
            app.crop.ImageCropper.Builder builder = app.crop.ImageCropper.builder();
            builder.setOutputFormat(Bitmap.CompressFormat.PNG);
            builder.start(fragment.getContext(), fragment);
        }
    }
}
