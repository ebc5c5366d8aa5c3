/*
 * Handles a tap on an icon in the custom create form's icon list. It stores the tapped position as
 * the icon source and builds the icon's download address from the tracker's current category, the
 * tapped image name and the style for its color. It then previews the icon, sets pendingResult to
 * 1 and closes the tracker dialog.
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

public class IconPickerItemClickListener implements AdapterView.OnItemClickListener {

    public final MyComponentCustomCreateFormFragment owner;

    public IconPickerItemClickListener(MyComponentCustomCreateFormFragment owner) { this.owner = owner; }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Reset error
        owner.views.iconError.setVisibility(View.INVISIBLE);

        // Selected icon position
        owner.iconSource = position;

        // Categories and both positions are read from the tracker, so the tapped position is used
        // as an index into the images of the category it currently shows.
        ArrayList<ProductSummary> categories = owner.uploadTracker.categories;

        // Create url
        owner.iconUrl = String.format(Locale.getDefault(),
                "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appsite.example/api/materialdesign/",
                categories.get(owner.uploadTracker.getCategoryPosition()).name,
                categories.get(owner.uploadTracker.getCategoryPosition()).images.get(position),
                IconStyles.styles[owner.uploadTracker.getColorPosition()]);

        // Show selected image in imageview
        Glide.with(owner.context)
                .load(owner.iconUrl)
                .apply(AppUtils.createPlaceholderOptions())
                .into(owner.views.iconView);

        // Unlike the preview above, these calls do not check for a context, so owner.context must
        // already be set when an icon is tapped.
        owner.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        owner.views.iconView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(owner.context, R.color.my_component_form_icon_background));
        // pendingResult becomes 1 only after the URL is built and the preview has been requested.
        owner.pendingResult = 1;

        // Hide recommended icons
        owner.uploadTracker.dismiss();
    }

}
