/*
 * Handles a tap in the icon picker grid. It records the tapped position and builds the library
 * icon's URL from the picker's current category, the icon name at that position and the style name
 * for the current color. It then loads that URL into the form's icon preview, sets the icon source
 * to the library and closes the picker.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.List;
import java.util.Locale;

import app.model.ProductSummary;
import app.util2.AppUtils;
import androidx.core.content.ContextCompat;
import app.icon.IconStyles;

public class IconGridItemClickListener implements AdapterView.OnItemClickListener {
    public final MyComponentCustomFormFragment fragment;

    public IconGridItemClickListener(MyComponentCustomFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap counts as a valid choice, so any earlier icon error is hidden.
        fragment.views.iconError.setVisibility(View.INVISIBLE);

        fragment.iconPicked = position;
        // The category and color positions are read from the picker when the tap happens.
        List<ProductSummary> component = fragment.validator.categories;
        // For category "action", icon "home" and style "black", the path after the base ends in
        // action/2x_web/ic_home_black_48dp.png; the locale has no effect because every placeholder
        // is %s.
        fragment.libraryIconUrl = String.format(
                Locale.getDefault(),
                "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appmaker.example/api/materialdesign/",
                component.get(fragment.validator.getCategoryPosition()).name,
                component.get(fragment.validator.getCategoryPosition()).images.get(position),
                IconStyles.styleNames[fragment.validator.getColorPosition()]
        );

        // Without a context, Glide and ContextCompat cannot run, so the preview is skipped but the
        // choice is still recorded.
        if (fragment.getContext() != null) {
            Glide.with(fragment.getContext())
                    .load(fragment.libraryIconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragment.views.iconView);
            // CENTER_INSIDE shrinks an icon larger than the view to fit and leaves a smaller one
            // at its own size.
            fragment.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            fragment.views.iconView.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.my_component_form_icon_background));
        }

        // 1 = icon taken from the online icon library
        fragment.iconSource = 1;
        // The picker is dismissed only after its category and color positions have been read.
        fragment.validator.dismiss();
    }
}
