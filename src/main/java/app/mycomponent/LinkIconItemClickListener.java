/*
 * Handles a pick in the icon library of MyComponentLinkFragment. It clears the icon error, stores
 * the picked position, builds the icon's image URL from the current category, the picked image and
 * the colour style, shows that image through Glide, sets the icon mode to 1 and closes the
 * library.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.model.ProductSummary;
import app.util2.AppUtils;
import androidx.core.content.ContextCompat;
import app.icon.IconStyles;

public class LinkIconItemClickListener implements AdapterView.OnItemClickListener {
    public final MyComponentLinkFragment owner;

    public LinkIconItemClickListener(MyComponentLinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        owner.views.iconError.setVisibility(View.INVISIBLE);
        owner.iconIndex = position;
        ArrayList<ProductSummary> products = owner.iconLibrary.categories;
        // The path is the category name, then ic_<image>_<style>_48dp.png; the image is taken from
        // the current category's images at the clicked position, and the style from styleNames at
        // the library's colour position.
        owner.iconUrl = String.format(Locale.getDefault(), "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appmaker.example/api/materialdesign/", products.get(owner.iconLibrary.getCategoryPosition()).name,
                products.get(owner.iconLibrary.getCategoryPosition()).images.get(position),
                IconStyles.styleNames[owner.iconLibrary.getColorPosition()]);
        // Drawing needs a context; when there is none, the URL and icon mode are still stored and
        // the library is still dismissed.
        if (owner.getContext() != null) {
            Glide.with(owner.getContext()).load(owner.iconUrl)
                    .apply(AppUtils.createPlaceholderOptions()).into(owner.views.iconView);
            owner.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            owner.views.iconView.setBackgroundColor(ContextCompat.getColor(owner.getContext(),
                    R.color.my_component_form_icon_background));
        }
        owner.iconMode = 1;
        owner.iconLibrary.dismiss();
    }
}
