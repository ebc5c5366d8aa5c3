/*
 * Starts the image cropper for one icon slot. The aspect ratio and maximum output size come from
 * integer resources, and the output is PNG.
 */
package app.blocklist;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.CtaButtonTypes;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

public class PickIconClickListener implements View.OnClickListener {
    public final CustomIconAdapter adapter;
    public final int position;

    public PickIconClickListener(CustomIconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int aspectX = adapter.context.getResources().getInteger(R.integer.my_app_custom_icon_image_aspect_x);
        int aspectY = adapter.context.getResources().getInteger(R.integer.my_app_custom_icon_image_aspect_y);
        int maxImageWidth = adapter.context.getResources().getInteger(R.integer.my_app_custom_icon_image_max_width);
        int maxImageHeight = adapter.context.getResources().getInteger(R.integer.my_app_custom_icon_image_max_height);
        // The slot index is written to the fragment before the cropper starts, and the same
        // fragment is passed to start, so the slot is already recorded when the crop flow
        // proceeds.
        adapter.userStore.currentIndex = position;
        ImageCropper.Builder options = CtaButtonTypes.newCropBuilder(
                aspectX,
                aspectY,
                maxImageWidth,
                maxImageHeight
        );
        // PNG is a lossless format that keeps transparency in the cropped icon.
        options.setOutputFormat(Bitmap.CompressFormat.PNG);
        options.start(adapter.context, adapter.userStore);
    }
}
