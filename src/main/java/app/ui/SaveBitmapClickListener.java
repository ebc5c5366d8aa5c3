/*
 * Click handler that sets the owning settings dialog's active state to 3, then launches the image
 * cropper with PNG output and passes that dialog in as the target for the result.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

public class SaveBitmapClickListener implements View.OnClickListener {
    public final AppSettingDialog owner;

    public SaveBitmapClickListener(AppSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activeState = 3;
        app.crop.ImageCropper.Builder builder = app.crop.ImageCropper.builder();
        builder.setOutputFormat(Bitmap.CompressFormat.PNG);
        builder.start(owner.context, owner);
    }
}
