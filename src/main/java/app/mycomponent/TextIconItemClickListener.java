/*
 * Item click handler for the icon picker of MyComponentTextFragment. It records the chosen
 * position and builds the icon URL from the picker's current category, the clicked image and the
 * chosen color style. It then previews that URL with Glide, marks the image source as the picked
 * icon and closes the picker.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import app.model.ProductSummary;
import app.util2.AppUtils;
import app.icon.IconStyles;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

public class TextIconItemClickListener implements AdapterView.OnItemClickListener {

    public final MyComponentTextFragment owner;

    public TextIconItemClickListener(MyComponentTextFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any earlier icon error is hidden as soon as an icon is chosen.
        owner.views.iconErrorView.setVisibility(View.INVISIBLE);
        owner.iconIndex = position;
        ArrayList<ProductSummary> data = owner.imagePicker.categories;
        // The position must index the images of the currently selected category. For example,
        // category "action", image "home" and style "black" give
        // ".../materialdesign/action/2x_web/ic_home_black_48dp.png".
        owner.iconUrl = String.format(Locale.getDefault(), "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.builder.example/api/materialdesign/",
                data.get(owner.imagePicker.getCategoryPosition()).name,
                data.get(owner.imagePicker.getCategoryPosition()).images.get(position),
                IconStyles.styleNames[owner.imagePicker.getColorPosition()]);
        // The Glide preview and background color setup need a context, so they are skipped when
        // the fragment is detached.
        if (owner.getContext() != null) {
            Glide.with(owner.getContext()).load(owner.iconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(owner.views.iconView);
            owner.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            owner.views.iconView.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.my_component_form_icon_background));
        }
        // imageSource is set to 1 even when there is no context to draw the preview.
        owner.imageSource = 1;
        // The picker is dismissed only after its category and color positions have been read for
        // the URL.
        owner.imagePicker.dismiss();
    }
}
