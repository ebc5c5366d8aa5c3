package app.mycomponent;

import android.view.View;

/**
 * Opens the image cropper with the map form fragment's context and the fragment itself as the
 * host.
 */
public class ImagePickerClickListener implements View.OnClickListener {

    public final MyMapFormFragment fragment;

    public ImagePickerClickListener(MyMapFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Start image crop activity
        v3.f_2.a_2 build = androidx.fragment.app.a1_2
            .g(3, 2, 720, 480);
        build.d(fragment.context, fragment);
    }
}
