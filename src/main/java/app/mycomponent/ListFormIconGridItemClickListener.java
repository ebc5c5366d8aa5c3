/*
 * Handles a tap in the list form's icon grid. It builds the icon URL from the image picker's
 * category, the tapped position and the chosen color style. It then shows the icon in the form,
 * records the pick on the owner and dismisses the picker.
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

public class ListFormIconGridItemClickListener implements AdapterView.OnItemClickListener {
    public final MyComponentListFormFragment owner;

    public ListFormIconGridItemClickListener(MyComponentListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.views.componentIconError.setVisibility(View.INVISIBLE);
        // iconId stores the raw grid position, which is an index within the current category, not
        // across all icons.
        owner.iconId = position;
        ArrayList<ProductSummary> icons = owner.imagePicker.categories;
        // The URL joins a base path, the category name, the image name at position and the style
        // at the color index. Each index must be in range for its list, or get throws.
        owner.iconUrl = String.format(
                Locale.getDefault(), "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appbuilder.example/api/materialdesign/",
                icons.get(owner.imagePicker.getCategoryPosition()).name,
                icons.get(owner.imagePicker.getCategoryPosition()).images.get(position),
                IconStyles.styles[owner.imagePicker.getColorPosition()]
        );
        // Without a context nothing is drawn, but iconUrl and iconSource are still updated.
        if (owner.getContext() != null) {
            // Render the icon to image view
            Glide.with(owner.getContext()).load(owner.iconUrl).apply(AppUtils.createPlaceholderOptions()).into(owner.views.componentIcon);
            owner.views.componentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            owner.views.componentIcon.setBackgroundColor(androidx.core.content.ContextCompat.getColor(owner.getContext(), R.color.my_component_form_icon_background));
        }
        // iconSource becomes 1 on every pick, even when the preview was skipped for lack of a
        // context.
        owner.iconSource = 1;
        owner.imagePicker.dismiss();
    }
}
