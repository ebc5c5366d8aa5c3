/*
 * Starts the image cropper for the driver form's icon when clicked. The aspect ratio and output
 * size come from integer resources, and the output is PNG. It sets pickTarget to 0 on the fragment
 * first and passes the fragment to start, so the cropper is launched from it.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

public class PickIconClickListener implements View.OnClickListener {

    public final MyAppDriverFormFragment fragment;

    public PickIconClickListener(@NonNull final MyAppDriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the fragment is detached, since getResources and the cropper both need a
        // context.
        if (fragment.getContext() != null) {
            fragment.pickTarget = 0;
            final ImageCropper.CropBuilder cropBuilder = androidx.fragment.app.CtaButtonTypes.newCropBuilder(
                    fragment.getResources().getInteger(R.integer.my_app_icon_aspect_x),
                    fragment.getResources().getInteger(R.integer.my_app_icon_aspect_y),
                    fragment.getResources().getInteger(R.integer.my_app_icon_output_x),
                    fragment.getResources().getInteger(R.integer.my_app_icon_output_y)
            );
            cropBuilder.setOutputFormat(Bitmap.CompressFormat.PNG);
            cropBuilder.start(fragment.getContext(), fragment);
        }
    }

}
