/*
 * Starts the image cropper for a background image, reporting back to the owner fragment. The
 * aspect ratio and output size are read from integer resources.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class CropAspectClickListener implements View.OnClickListener {
    public final MyComponentTextFragment owner;

    public CropAspectClickListener(MyComponentTextFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Start cropping a background image
        owner.pickTarget = 1;
        // pickTarget is set to 1 just above, before the cropper starts, so the value is already on
        // the owner by the time any crop result comes back.
        int widthRatio = owner.getResources().getInteger(R.integer.my_component_background_aspect_x);
        int heightRatio = owner.getResources().getInteger(R.integer.my_component_background_aspect_y);
        // The output size is set separately from the ratio; both come from resources, so they can
        // differ by configuration without code changes.
        int cropWidth = owner.getResources().getInteger(R.integer.my_component_background_output_x);
        int cropHeight = owner.getResources().getInteger(R.integer.my_component_background_output_y);
        app.crop.ImageCropper.Builder cropImage = app.crop.ImageCropper.builder();
        cropImage.setAspectRatio(widthRatio, heightRatio);
        cropImage.setOutputSize(cropWidth, cropHeight);
        cropImage.start(owner.context, owner);
    }
}
