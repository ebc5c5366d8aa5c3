/*
 * Applies a recommended icon picked from the grid to the HTML form. It clears the icon error,
 * stores the position, and builds the icon's image URL from the picker's current category, image
 * and colour style. It then shows the image with Glide, sets the image source to 1 and closes the
 * picker.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.welvevex.buataplikasiandroid.R;

import app.icon.IconStyles;
import app.model.ProductSummary;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class HtmlFormIconItemClickListener implements AdapterView.OnItemClickListener {

    public final MyComponentHtmlFormFragment fragment;

    public HtmlFormIconItemClickListener(MyComponentHtmlFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.views.componentIconError.setVisibility(View.INVISIBLE);
        fragment.iconId = position;
        ArrayList<ProductSummary> gridItems = fragment.imagePicker.categories;
        // Joins the base path, the category name, the image name at the clicked position and the
        // style at the picker's colour position. The position must be a valid index into that
        // category's images.
        fragment.iconUrl = String.format(Locale.getDefault(), "%s%s/2x_web/ic_%s_%s_48dp.png", "https://www.appmaker.example/api/materialdesign/", gridItems.get(fragment.imagePicker.getCategoryPosition()).name, gridItems.get(fragment.imagePicker.getCategoryPosition()).images.get(position), IconStyles.styles[fragment.imagePicker.getColorPosition()]);
        if (fragment.getContext() != null) {
            com.bumptech.glide.Glide.with(fragment.getContext()).load(fragment.iconUrl).apply(AppUtils.createPlaceholderOptions()).into(fragment.views.componentIcon);
            fragment.views.componentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            fragment.views.componentIcon.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.my_component_form_icon_background));
        }
        fragment.imageSource = 1;
        fragment.imagePicker.dismiss();
    }
}
