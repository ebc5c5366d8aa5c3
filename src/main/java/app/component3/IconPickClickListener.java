/*
 * Starts the image cropper for a CTA icon when clicked. The aspect ratio and output size come from
 * integer resources, the output format is PNG, and the fragment is passed to start along with its
 * context.
 */
package app.component3;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.CtaButtonTypes;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

public class IconPickClickListener implements View.OnClickListener {

    public final CtaCreateFragment fragment;

    public IconPickClickListener(CtaCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Skipped while the fragment is detached, because getResources needs an attached context.
        if (fragment.getContext() != null) {
            int aspectX = fragment.getResources().getInteger(R.integer.my_app_icon_aspect_x);
            int aspectY = fragment.getResources().getInteger(R.integer.my_app_icon_aspect_y);
            int outputX = fragment.getResources().getInteger(R.integer.my_app_icon_output_x);
            int outputY = fragment.getResources().getInteger(R.integer.my_app_icon_output_y);

            // Taking the sizes from resources lets them change without touching this code.
            ImageCropper.CropBuilder cropBuilder = CtaButtonTypes.newCropBuilder(aspectX, aspectY, outputX, outputY);
            // PNG output keeps any transparency in the icon.
            cropBuilder.setOutputFormat(Bitmap.CompressFormat.PNG);
            cropBuilder.start(fragment.getContext(), fragment);
        }
    }
}
