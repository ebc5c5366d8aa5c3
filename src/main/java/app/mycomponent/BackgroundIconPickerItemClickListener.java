/*
 * Handles a tap on an icon in the link form's icon chooser. It records the tapped position and
 * builds the icon's download address from three parts: the chooser's current category, the tapped
 * image name and the style for the chooser's color. It then previews that image in the form, sets
 * the image source to 1 and closes the chooser.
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

public class BackgroundIconPickerItemClickListener implements AdapterView.OnItemClickListener {

    public final MyComponentLinkFormFragment owner;

    public BackgroundIconPickerItemClickListener(MyComponentLinkFormFragment owner) { this.owner = owner; }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Reset error
        owner.views.iconError.setVisibility(View.INVISIBLE);

        // Selected icon position
        owner.iconSelected = position;

        // The category list and both positions are read from the chooser, so the tapped position
        // is used as an index into the images of whichever category the chooser is showing.
        ArrayList<ProductSummary> categories = owner.iconChooser.categories;

        // Create url
        owner.iconUrl = String.format(Locale.getDefault(),
                "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appsite.example/api/materialdesign/",
                categories.get(owner.iconChooser.getCategoryPosition()).name,
                categories.get(owner.iconChooser.getCategoryPosition()).images.get(position),
                IconStyles.styles[owner.iconChooser.getColorPosition()]);

        // Show selected image in imageview
        if (owner.getContext() != null) {
            // When the fragment has no context the preview is skipped, but the selection and
            // iconUrl set above are still kept.
            Glide.with(owner.getContext())
                    .load(owner.iconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(owner.views.iconView);
            // Glide loads asynchronously, so the scale type and background are applied to the view
            // at once rather than after the image arrives.
            owner.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            owner.views.iconView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(owner.getContext(), R.color.my_component_form_icon_background));
        }

        // Hide recommended icons
        owner.imageSource = 1;
        // The chooser is dismissed only after all state on the owner has been updated.
        owner.iconChooser.dismiss();
    }

}
