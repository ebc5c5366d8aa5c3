/*
 * On click, builds an image crop request whose aspect ratio and output size come from four integer
 * resources. It sets PNG as the output format and starts the request with both the fragment's
 * context and the fragment itself.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class IconPickListener implements View.OnClickListener {

    public final CtaButtonFormDialog fragment;

    public IconPickListener(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without a context the click does nothing. The resource lookups and the start call both
        // need the fragment to be attached.
        if (fragment.getContext() != null) {
            app.crop.ImageCropper.Builder builder = androidx.fragment.app.CtaButtonTypes.newCropBuilder(
                    fragment.getResources().getInteger(R.integer.my_app_icon_aspect_x),
                    fragment.getResources().getInteger(R.integer.my_app_icon_aspect_y),
                    fragment.getResources().getInteger(R.integer.my_app_icon_output_x),
                    fragment.getResources().getInteger(R.integer.my_app_icon_output_y)
            );
            builder.setOutputFormat(Bitmap.CompressFormat.PNG);
            builder.start(fragment.getContext(), fragment);
        }
    }
}
