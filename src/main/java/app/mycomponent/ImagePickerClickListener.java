/*
 * Starts the image crop flow on click: it gets a crop builder from CtaButtonTypes.newCropBuilder
 * with fixed arguments, then starts it with the fragment's stored context and the fragment itself.
 */
package app.mycomponent;

import android.view.View;

public class ImagePickerClickListener implements View.OnClickListener {

    public final MyMapFormFragment fragment;

    public ImagePickerClickListener(MyMapFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Start image crop activity
        app.crop.ImageCropper.Builder build = androidx.fragment.app.CtaButtonTypes
            .newCropBuilder(3, 2, 720, 480);
        build.start(fragment.context, fragment);
    }
}
