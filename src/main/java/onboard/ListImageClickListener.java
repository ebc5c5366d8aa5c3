/*
 * On an image tap, launches a cropper with the list-image aspect ratio and records on the shared
 * ImageListener which banner item the crop is for: its viewUid, title and list position.
 */
package onboard;

import android.view.View;

import app.model.BannerItem2;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

public class ListImageClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final BannerItem2 item;
    public final int position;

    public ListImageClickListener(ImageListAdapter adapter, BannerItem2 item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int aspectX = adapter.context.getResources().getInteger(R.integer.my_list_image_aspect_x);
        int aspectY = adapter.context.getResources().getInteger(R.integer.my_list_image_aspect_y);

        ImageCropper.Builder builder = ImageCropper.builder();
        builder.setAspectRatio(aspectX, aspectY);
        builder.start(adapter.context, adapter.listener);

        // These three fields are what ties the crop result to the tapped item; a later tap on
        // another row overwrites them.
        adapter.listener.viewUid = item.viewUid;
        adapter.listener.title = item.title;
        adapter.listener.position = position;
    }
}
