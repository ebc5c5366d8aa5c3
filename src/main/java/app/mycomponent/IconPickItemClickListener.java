/*
 * Handles a tap in the recommended-icon dialog. It clears the icon error and records the tapped
 * position. It then builds a remote PNG URL from the dialog's current category, the tapped image
 * and the chosen color style, and stores it in iconUrl. Finally it loads that URL into the preview
 * with Glide, sets iconSource to 1 and closes the dialog.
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

public class IconPickItemClickListener implements AdapterView.OnItemClickListener {
    public final MyComponentCtaMenuFormFragment fragment;

    public IconPickItemClickListener(MyComponentCtaMenuFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View container, int position, long id) {
        fragment.views.iconErrorView.setVisibility(View.INVISIBLE);
        // The grid position is kept in selectedBackgroundIndex and is also the index into the
        // category's images list below.
        fragment.selectedBackgroundIndex = position;

        final ArrayList<ProductSummary> products = fragment.recommendedIconDialog.categories;

        // Example: base B, category name "action", image "home" and style "black" give B +
        // "action/2x_web/ic_home_black_48dp.png". The position must lie inside the category's
        // images list and the color position inside IconStyles.styles, or get or the array access
        // throws.
        fragment.iconUrl = String.format(
                Locale.getDefault(),
                "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appmaker.example/api/materialdesign/",
                products.get(fragment.recommendedIconDialog.getCategoryPosition()).name,
                products.get(fragment.recommendedIconDialog.getCategoryPosition()).images.get(position),
                IconStyles.styles[fragment.recommendedIconDialog.getColorPosition()]
        );
        // The preview is drawn only while a context exists, but iconUrl, iconSource and the dialog
        // dismissal still happen when detached.
        if (fragment.getContext() != null) {
            Glide.with(fragment.getContext())
                    .load(fragment.iconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragment.views.iconView);

            // CENTER_INSIDE keeps the whole 48dp icon visible without upscaling it past the view's
            // bounds.
            fragment.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            fragment.views.iconView.setBackgroundColor(ContextCompat.getColor(
                    fragment.getContext(),
                    R.color.my_component_form_icon_background
            ));
        }

        fragment.iconSource = 1;
        fragment.recommendedIconDialog.dismiss();
    }
}
