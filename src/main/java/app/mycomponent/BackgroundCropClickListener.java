/*
 * Starts an image crop for the list form. It marks the host's pick target, reads the background
 * aspect ratio and output size from integer resources, and starts a crop builder that reports to
 * the host fragment.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class BackgroundCropClickListener implements View.OnClickListener {

    public final MyComponentListFormFragment host;

    public BackgroundCropClickListener(MyComponentListFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Set on the host before launching; the same host is passed to start() below as the
        // receiver.
        host.pickTarget = 1;
        int aspectX = host.getResources().getInteger(R.integer.my_component_background_aspect_x);
        int aspectY = host.getResources().getInteger(R.integer.my_component_background_aspect_y);
        int outputX = host.getResources().getInteger(R.integer.my_component_background_output_x);
        int outputY = host.getResources().getInteger(R.integer.my_component_background_output_y);

        app.crop.ImageCropper.Builder builder = app.crop.ImageCropper.builder();
        builder.setAspectRatio(aspectX, aspectY);
        builder.setOutputSize(outputX, outputY);
        builder.start(host.getContext(), host);
    }
}
