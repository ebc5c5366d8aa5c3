/*
 * Click handler that starts an image crop for the app icon. It sets the fragment's pickTarget to 0
 * and builds a crop request from four integer resources for aspect ratio and output size. It then
 * asks for PNG output and starts the cropper with the fragment as the receiver of the result.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

import app.crop.ImageCropper;

import com.welvevex.buataplikasiandroid.R;

public class IconPickClickListener implements View.OnClickListener {

    public final MyAppPartnerFormFragment fragment;

    public IconPickClickListener(MyAppPartnerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a context no crop starts, and the click is ignored.
        if(fragment.getContext() != null) {
            fragment.pickTarget = 0;

            ImageCropper.Builder builder = androidx.fragment.app.CtaButtonTypes.newCropBuilder(
                    fragment.getResources().getInteger(R.integer.my_app_icon_aspect_x),
                    fragment.getResources().getInteger(R.integer.my_app_icon_aspect_y),
                    fragment.getResources().getInteger(R.integer.my_app_icon_output_x),
                    fragment.getResources().getInteger(R.integer.my_app_icon_output_y)
            );
            // PNG output is requested explicitly instead of relying on the builder's default
            // format.
            builder.setOutputFormat(Bitmap.CompressFormat.PNG);
            builder.start(fragment.getContext(), fragment);
        }
    }

}
