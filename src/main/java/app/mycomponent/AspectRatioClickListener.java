/*
 * Click handler that opens an image cropper with a fixed 3:2 frame, started from the owner's
 * stored context with the owner fragment passed alongside.
 */
package app.mycomponent;

import android.view.View;

public class AspectRatioClickListener implements View.OnClickListener {
    public final MyMapCreateFormFragment owner;

    public AspectRatioClickListener(MyMapCreateFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Crop with a 3:2 aspect ratio, output 720x480
        app.crop.ImageCropper.Builder cropper = androidx.fragment.app.CtaButtonTypes.newCropBuilder(3, 2, 720, 480);
        cropper.start(owner.context, owner);
    }
}
