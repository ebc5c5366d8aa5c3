/*
 * Click handler that sets the owning logo dialog's crop mode to 3, then launches the image cropper
 * with PNG output and passes that dialog in as the receiver of the result.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

public class AccountDiscussionFragment implements View.OnClickListener {

    public final ChangeLogoDialog owner;

    public AccountDiscussionFragment(ChangeLogoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cropMode = 3;
        app.crop.ImageCropper.Builder builder = app.crop.ImageCropper.builder();
        builder.setOutputFormat(Bitmap.CompressFormat.PNG);
        builder.start(owner.context, owner);
    }
}
