/*
 * Sets the host's activeState to 3, then starts the image cropper with PNG output, passing the
 * host's context and the host itself.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

public class SaveImageClickListener implements View.OnClickListener {
    public final AppSettingDialog host;

    public SaveImageClickListener(AppSettingDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activeState = 3;

        final app.crop.ImageCropper.Builder cropper = app.crop.ImageCropper.builder();
        cropper.setOutputFormat(Bitmap.CompressFormat.PNG);
        cropper.start(host.context, host);
    }
}
