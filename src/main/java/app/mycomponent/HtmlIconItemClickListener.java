/*
 * Item click handler for the recommended-icon picker on the HTML component form. It builds the URL
 * of the chosen material icon from the picker's current category, the clicked image and the
 * selected color, then previews it, sets iconSource to 1 and closes the picker.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import app.icon.IconStyles;
import app.model.ProductSummary;
import app.util2.AppUtils;

public class HtmlIconItemClickListener implements AdapterView.OnItemClickListener {
    public final MyComponentHtmlFragment fragment;

    public HtmlIconItemClickListener(MyComponentHtmlFragment myComponentHtmlFragment) {
        fragment = myComponentHtmlFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.views.iconError.setVisibility(View.INVISIBLE);
        // The clicked list position is stored as uploadedIconId and is used below as an index into
        // the current category's images.
        fragment.uploadedIconId = position;
        ArrayList<ProductSummary> categories = fragment.iconPicker.categories;
        // Example: category "action", image "home" and a color name such as "white" give
        // .../materialdesign/action/2x_web/ic_home_white_48dp.png.
        fragment.iconUrl = String.format(
                Locale.getDefault(),
                "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appbuilder.example/api/materialdesign/",
                categories.get(fragment.iconPicker.getCategoryPosition()).name,
                categories.get(fragment.iconPicker.getCategoryPosition()).images.get(position),
                IconStyles.colorNames[fragment.iconPicker.getColorPosition()]
        );

        // When the fragment is detached, the preview is skipped but the URL, id and source are
        // still recorded.
        if (fragment.getContext() != null) {
            ImageView fragmentIcon = fragment.views.iconView;
            com.bumptech.glide.Glide.with(fragment.getContext())
                    .load(fragment.iconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragmentIcon);
            fragment.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            fragment.views.iconView.setBackgroundColor(
                    ContextCompat.getColor(
                            fragment.getContext(),
                            R.color.my_component_form_icon_background
                    )
            );
        }

        // Recorded after the preview, whether or not the preview ran.
        fragment.iconSource = 1;
        fragment.iconPicker.dismiss();
    }
}
