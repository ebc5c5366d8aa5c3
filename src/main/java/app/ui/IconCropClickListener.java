/*
 * On click, starts an image cropper whose aspect ratio and output size come from four integer
 * resources and whose output is PNG. The host dialog is passed to start along with its context.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.CtaButtonTypes;

import com.welvevex.buataplikasiandroid.R;

public class IconCropClickListener implements View.OnClickListener {

    public final CtaButtonCreateDialog host;

    public IconCropClickListener(CtaButtonCreateDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // If the host fragment has no context, for example once it is detached, the click does
        // nothing.
        if (host.getContext() != null) {
            app.crop.ImageCropper.Builder builder =
                    CtaButtonTypes.newCropBuilder(host.getResources().getInteger(R.integer.my_app_icon_aspect_x),
                            host.getResources().getInteger(R.integer.my_app_icon_aspect_y),
                            host.getResources().getInteger(R.integer.my_app_icon_output_x),
                            host.getResources().getInteger(R.integer.my_app_icon_output_y));
            builder.setOutputFormat(Bitmap.CompressFormat.PNG);
            builder.start(host.getContext(), host);
        }
    }
}
