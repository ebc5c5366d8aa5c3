/*
 * Opens the image cropper to pick a button icon, with aspect ratio and output size taken from
 * integer resources and PNG output, handing the cropper the fragment along with its context.
 */
package app.component3;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.CtaButtonTypes;

import app.crop.ImageCropper;

import com.welvevex.buataplikasiandroid.R;

public class ImagePickClickListener implements View.OnClickListener {
    public final CtaFormFragment fragment;

    public ImagePickClickListener(CtaFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getResources throws while the fragment is not attached, so a click without a context
        // does nothing.
        if (this.fragment.getContext() != null) {
            ImageCropper.Builder options = CtaButtonTypes.newCropBuilder(
                    this.fragment.getResources().getInteger(R.integer.my_app_icon_aspect_x),
                    this.fragment.getResources().getInteger(R.integer.my_app_icon_aspect_y),
                    this.fragment.getResources().getInteger(R.integer.my_app_icon_output_x),
                    this.fragment.getResources().getInteger(R.integer.my_app_icon_output_y)
            );
            // PNG output is lossless and keeps the icon's transparency.
            options.setOutputFormat(Bitmap.CompressFormat.PNG);
            options.start(this.fragment.getContext(), this.fragment);
        }
    }
}
