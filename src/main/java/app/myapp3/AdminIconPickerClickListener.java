/*
 * Opens an image crop screen when the bound view is clicked. Aspect ratio and output size come
 * from integer resources, and the cropped image is saved as PNG. Before the crop starts, the
 * fragment's pickTarget is set to 0.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class AdminIconPickerClickListener implements View.OnClickListener {
    public final AdminAppFormFragment fragment;

    public AdminIconPickerClickListener(AdminAppFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without an attached context there is nothing to start the crop from, so the click is
        // ignored and pickTarget stays as it was.
        if (this.fragment.getContext() != null){
            // Set before the crop starts, so the value is already in place when any result comes
            // back.
            this.fragment.pickTarget = 0;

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
