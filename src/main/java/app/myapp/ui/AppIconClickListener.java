/*
 * Handles a tap on one icon in the recommendation list. When the tapped item has defaultFlag 1, it
 * reads the aspect ratio and output size from integer resources and starts an image cropper with
 * PNG output, hosted by the adapter's context and fragment. Otherwise it builds the template
 * address from the item's iconUrl, loads it into the fragment's icon view, hides the add-icon
 * view, sets iconState to 1 and dismisses the sheet. All state it changes lives on the adapter's
 * fragment, reached through the adapter's public fields.
 */
package app.myapp.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.CtaButtonTypes;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import app.model.IconItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import app.crop.ImageCropper;

public class AppIconClickListener implements View.OnClickListener {

    public final IconRecommendationAdapter adapter;
    public final IconItem icon;

    public AppIconClickListener(IconRecommendationAdapter adapter, IconItem icon) {
        this.adapter = adapter;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        if (icon != null && icon.defaultFlag == 1) {
            int aspectX = adapter.context.getResources().getInteger(R.integer.my_app_icon_aspect_x);
            int aspectY = adapter.context.getResources().getInteger(R.integer.my_app_icon_aspect_y);
            int width = adapter.context.getResources().getInteger(R.integer.my_app_icon_output_x);
            int height = adapter.context.getResources().getInteger(R.integer.my_app_icon_output_y);
            // The cropper gets the ratio aspectX:aspectY and the output size width by height, all
            // four taken from resources.
            ImageCropper.Builder builder = CtaButtonTypes.newCropBuilder(aspectX, aspectY, width, height);
            builder.setOutputFormat(Bitmap.CompressFormat.PNG);
            builder.start(adapter.context, adapter.fragment);
        } else {
            String url = UrlBuilder.from("https://www.appmaker.example/api/appicon/templates/").append(icon.iconUrl).toString();
            // The address is stored on the fragment first, and Glide then loads from that field,
            // so the fragment holds the address that is shown.
            adapter.fragment.iconUrl = url;

            // Glide needs a context, so the image load and styling are skipped while the fragment
            // is detached; the visibility changes, iconState and dismissal below still run.
            if (adapter.fragment.getContext() != null) {
                Glide.with(adapter.fragment.getContext()).load(adapter.fragment.iconUrl).apply(AppUtils.createPlaceholderOptions()).into(adapter.fragment.views.appIcon);
                adapter.fragment.views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                adapter.fragment.views.appIcon.setPadding(30, 30, 30, 30);
                adapter.fragment.views.appIcon.setBackgroundResource(R.drawable.background_icon_app);

                adapter.fragment.views.appIconError.setVisibility(View.GONE);
            }

            adapter.fragment.views.addIcon.setVisibility(View.GONE);
            adapter.fragment.views.appIcon.setVisibility(View.VISIBLE);
            // iconState is set only on this template path, never when the cropper is started.
            adapter.fragment.iconState = 1;

            adapter.updater.dismiss();
        }

    }
}
