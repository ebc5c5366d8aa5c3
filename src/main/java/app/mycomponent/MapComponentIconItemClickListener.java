/*
 * Handles a tap in the map form's icon picker: it records the tapped index, builds a remote PNG
 * address from the picker's current category, the tapped image name and the selected color name,
 * previews it with Glide and closes the picker. All state is written to the owning
 * MapComponentFormFragment, and the category list and positions are read from its callbackSlot,
 * which must be filled before the picker can be tapped.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.icon.IconStyles;
import app.model.ProductSummary;
import app.util2.AppUtils;

public class MapComponentIconItemClickListener implements AdapterView.OnItemClickListener {

    public final MapComponentFormFragment owner;

    public MapComponentIconItemClickListener(MapComponentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any earlier icon error is hidden as soon as an icon is chosen.
        owner.views.iconErrorView.setVisibility(View.INVISIBLE);

        //set icon type
        owner.iconType = position;

        //set icon url
        ArrayList<ProductSummary> categories = owner.callbackSlot.categories;
        // The path has the form base + category name + "/2x_web/ic_" + image name + "_" + color
        // name + "_48dp.png"; position indexes the images of the current category, so it must
        // match the list the picker shows.
        owner.iconUrl = String.format(Locale.getDefault(), "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appmaker.example/api/materialdesign/",
                categories.get(owner.callbackSlot.getCategoryPosition()).name,
                categories.get(owner.callbackSlot.getCategoryPosition()).images.get(position),
                IconStyles.colorNames[owner.callbackSlot.getColorPosition()]);

        // Glide needs a context, so a detached fragment skips the preview, but iconUrl, iconType
        // and iconSource are still kept.
        if (owner.getContext() != null) {
            //set icon image
            Glide.with(owner.getContext()).load(owner.iconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(owner.views.iconView);
            owner.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            //set background
            owner.views.iconView.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.my_component_form_icon_background));
        }

        // Marks the current icon as coming from this picker, paired with the iconType and iconUrl
        // set above.
        owner.iconSource = 1;

        //close icon dialog
        owner.callbackSlot.dismiss();
    }
}
