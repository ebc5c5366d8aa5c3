/*
 * Starts the image cropper for the text form's background after setting owner.cropTarget to 1. The
 * aspect ratio and output size come from four integer resources, and the owner fragment is passed
 * to start together with its context.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

public class ChooseBackgroundClickListener implements View.OnClickListener {

    public final MyComponentTextFormFragment owner;

    public ChooseBackgroundClickListener(MyComponentTextFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Set before the cropper is started, so the value is already in place when start is
        // called.
        owner.cropTarget = 1;

        int aspectX = owner.getResources().getInteger(R.integer.my_component_background_aspect_x);
        int aspectY = owner.getResources().getInteger(R.integer.my_component_background_aspect_y);
        int outputX = owner.getResources().getInteger(R.integer.my_component_background_output_x);
        int outputY = owner.getResources().getInteger(R.integer.my_component_background_output_y);

        ImageCropper.Builder builder = ImageCropper.builder();
        builder.setAspectRatio(aspectX, aspectY);
        builder.setOutputSize(outputX, outputY);
        builder.start(owner.getContext(), owner);
    }

}
