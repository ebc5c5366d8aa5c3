/*
 * Opens the image cropper for a tapped onboard image, fixing the crop to the aspect ratio stored
 * in integer resources and asking for PNG output; the crop result goes to the adapter's fragment.
 */
package onboard;

import android.graphics.Bitmap;
import android.view.View;

import app.model.ImageItem;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

public class ImageClickListener implements View.OnClickListener {
    public final OnboardAdapter adapter;
    public final int position;

    public ImageClickListener(OnboardAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is captured when the row is bound, so it matches the tapped item only until
        // the list changes without a rebind.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int aspectX = adapter.context.getResources().getInteger(R.integer.my_app_custom_icon_image_aspect_x);
        int aspectY = adapter.context.getResources().getInteger(R.integer.my_app_custom_icon_image_aspect_y);
        ImageItem item = adapter.items.get(position);

        ImageCropper.Builder builder = ImageCropper.builder();
        builder.setAspectRatio(aspectX, aspectY);
        builder.setOutputFormat(Bitmap.CompressFormat.PNG);
        builder.start(adapter.context, adapter.listener);
    }
}
