/*
 * Map-form version of the recommended-icon pick. On a grid click it clears the icon error, records
 * the index, and builds the icon URL from the dialog's current category, image and colour style.
 * It loads the image into the icon view when a context exists, sets iconMode to 1 and closes the
 * dialog.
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

public class ItemClickListener implements AdapterView.OnItemClickListener {

    public final MyComponentMapFormFragment host;

    public ItemClickListener(MyComponentMapFormFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.views.iconError.setVisibility(View.INVISIBLE);
        host.iconIndex= position;
        ArrayList<ProductSummary> gridItems = host.recommendedIconDialog.categories;
        host.iconUrl = String.format(Locale.getDefault(), "%s%s/2x_web/ic_%s_%s_48dp.png", "https://www.appmaker.example/api/materialdesign/", gridItems.get(host.recommendedIconDialog.getCategoryPosition()).name, gridItems.get(host.recommendedIconDialog.getCategoryPosition()).images.get(position), IconStyles.styles[host.recommendedIconDialog.getColorPosition()]);
        // Without a context the image is not loaded, but the URL, index and mode are still saved
        // and the dialog still closes.
        if (host.getContext() != null) {
            com.bumptech.glide.Glide.with(host.getContext()).load(host.iconUrl).apply(AppUtils.createPlaceholderOptions()).into(host.views.icon);
            host.views.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            host.views.icon.setBackgroundColor(androidx.core.content.ContextCompat.getColor(host.getContext(), R.color.my_component_form_icon_background));
        }
        host.iconMode = 1;
        host.recommendedIconDialog.dismiss();
    }
}
