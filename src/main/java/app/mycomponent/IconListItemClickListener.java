/*
 * Handles a tap on an icon in the picker grid. It builds the icon's image URL from the picker's
 * current category, the tapped position and the selected color style. It then shows the icon in
 * the form, records the choice on the owner and closes the picker.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import app.icon.IconStyles;
import app.model.ProductSummary;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class IconListItemClickListener implements AdapterView.OnItemClickListener {
    public final ComponentFormFragment owner;

    public IconListItemClickListener(ComponentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.views.iconError.setVisibility(View.INVISIBLE);
        owner.iconIndex = position;
        ArrayList<ProductSummary> icons = owner.picker.categories;
        // The URL joins a base path, the current category's name, the image name at the tapped
        // position and the style string at the picker's color index. position must be a valid
        // index into that category's images, and the color index must be valid for
        // IconStyles.styles.
        owner.iconUrl = String.format(
                Locale.getDefault(), "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appbuilder.example/api/materialdesign/",
                icons.get(owner.picker.getCategoryPosition()).name,
                icons.get(owner.picker.getCategoryPosition()).images.get(position),
                IconStyles.styles[owner.picker.getColorPosition()]
        );
        // Drawing is skipped when the fragment is detached, but iconUrl and pendingResult are
        // still recorded, so the choice is kept.
        if (owner.getContext() != null) {
            // Render the icon to image view
            Glide.with(owner.getContext()).load(owner.iconUrl).apply(AppUtils.createPlaceholderOptions()).into(owner.views.icon);
            owner.views.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            owner.views.icon.setBackgroundColor(androidx.core.content.ContextCompat.getColor(owner.getContext(), R.color.my_component_form_icon_background));
        }
        // pendingResult is set to 1 after the URL is built, whether or not the icon was drawn.
        owner.pendingResult = 1;
        owner.picker.dismiss();
    }
}
