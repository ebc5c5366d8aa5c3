/*
 * Same crop launch as the list form's background crop, but for ComponentFormFragment. It marks
 * pick target 1, reads the background aspect and output-size integers, and starts the cropper with
 * the host as receiver.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class CropClickListener implements View.OnClickListener {

    public final ComponentFormFragment host;

    public CropClickListener(ComponentFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.pickTarget = 1;
        int aspectX = host.getResources().getInteger(R.integer.my_component_background_aspect_x);
        int aspectY = host.getResources().getInteger(R.integer.my_component_background_aspect_y);
        int outputX = host.getResources().getInteger(R.integer.my_component_background_output_x);
        int outputY = host.getResources().getInteger(R.integer.my_component_background_output_y);

        app.crop.ImageCropper.Builder builder = app.crop.ImageCropper.builder();
        builder.setAspectRatio(aspectX, aspectY);
        builder.setOutputSize(outputX, outputY);
        // Uses the host's context field rather than getContext(), unlike the list-form version.
        builder.start(host.context, host);
    }
}
