/*
 * Opens an image cropper when the driver icon is clicked. The aspect ratio and output size come
 * from integer resources of the owning fragment. The cropper is started with that fragment as its
 * host.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import app.crop.ImageCropper;

/** OnClickListener for selecting image icon */
public class DriverIconClickListener implements View.OnClickListener {
  public final DriverIconFragment fragment;

  public DriverIconClickListener(DriverIconFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // The x/y ratio and the maximum width and height each come from two integer resources, so
    // changing the icon's shape only needs resource edits.
    ImageCropper.Builder builder = ImageCropper.builder()
        .setAspectRatio(fragment.getResources().getInteger(
            R.integer.my_app_driver_icon_image_aspect_x
        ),
        fragment.getResources().getInteger(R.integer.my_app_driver_icon_image_aspect_y))
        .setOutputSize(fragment.getResources().getInteger(R.integer.my_app_driver_icon_image_max_width),
        fragment.getResources().getInteger(R.integer.my_app_driver_icon_image_max_height)
    );
    // PNG output keeps any transparency in the cropped icon.
    builder.setOutputFormat(Bitmap.CompressFormat.PNG);
    builder.start(fragment.getContext(), fragment);
  }
}
