/*
 * Handles a tap in the fragment's icon picker. The tapped position is saved in iconPosition and
 * used with the picker's category and color positions to build the icon URL. The icon is previewed
 * with Glide into componentIcon, the error view is hidden and the picker is dismissed.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import app.icon.IconStyles;
import app.model.ProductSummary;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds a remote icon URL from the chosen category, grid position and style. Here iconUrl
 * holds that URL and iconSource records the kind.
 */
public class StyleIconItemClickListener implements AdapterView.OnItemClickListener {
    public final MyComponentFormFragment fragment;

    public StyleIconItemClickListener(MyComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View container, int position, long id) {
        fragment.views.componentIconError.setVisibility(View.INVISIBLE);
        // iconPosition is both stored and used as the index into the chosen category's images
        // list.
        fragment.iconPosition = position;

        final ArrayList<ProductSummary> products = fragment.iconPicker.categories;

        // Example: category "social", image "share" and style "outline" give the base URL +
        // "social/2x_web/ic_share_outline_48dp.png". Indexes outside the images list or
        // IconStyles.styles throw before iconUrl changes.
        fragment.iconUrl = String.format(
                Locale.getDefault(),
                "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appmaker.example/api/materialdesign/",
                products.get(fragment.iconPicker.getCategoryPosition()).name,
                products.get(fragment.iconPicker.getCategoryPosition()).images.get(position),
                IconStyles.styles[fragment.iconPicker.getColorPosition()]
        );
        // A detached fragment skips only the Glide preview and background tint.
        if (fragment.getContext() != null) {
            Glide.with(fragment.getContext())
                    .load(fragment.iconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragment.views.componentIcon);

            fragment.views.componentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            fragment.views.componentIcon.setBackgroundColor(ContextCompat.getColor(
                    fragment.getContext(),
                    R.color.my_component_form_icon_background
            ));
        }

        // Set after the URL, so the preview refresh sees type 1 with the new iconUrl.
        fragment.iconSource = 1;
        // Dismissing last means the picker stays open if any earlier step throws.
        fragment.iconPicker.dismiss();
    }
}
