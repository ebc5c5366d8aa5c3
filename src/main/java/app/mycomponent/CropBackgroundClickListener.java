/*
 * Starts the image cropper for a background on the CTA menu form. The aspect ratio and output size
 * are read from integer resources, and the owner fragment is passed as the place the crop result
 * is returned to.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class CropBackgroundClickListener implements View.OnClickListener {

    public final MyComponentCtaMenuFormFragment owner;

    public CropBackgroundClickListener(MyComponentCtaMenuFormFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // pickTarget is set to 1 before the cropper starts, so the value is already on the owner
        // when the result comes back.
        owner.pickTarget = 1;

        int aspectX = owner.getResources().getInteger(R.integer.my_component_background_aspect_x);
        int aspectY = owner.getResources().getInteger(R.integer.my_component_background_aspect_y);
        int outputX = owner.getResources().getInteger(R.integer.my_component_background_output_x);
        int outputY = owner.getResources().getInteger(R.integer.my_component_background_output_y);

        app.crop.ImageCropper.Builder cropBuilder = app.crop.ImageCropper.builder();
        cropBuilder.setAspectRatio(aspectX, aspectY);
        cropBuilder.setOutputSize(outputX, outputY);
        // Uses getContext, which gives null if the fragment is not attached when tapped.
        cropBuilder.start(owner.getContext(), owner);
    }

}
