/*
 * Item click handler for the text form's icon grid. The clicked position, the chosen category and
 * the chosen colour style together build a remote PNG URL. The URL is stored on the fragment,
 * previewed with Glide and marked as icon source 1, and then the picker session is dismissed.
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

public class IconItemClickListener implements AdapterView.OnItemClickListener {
    
    public final MyComponentTextFormFragment owner;
    
    public IconItemClickListener(MyComponentTextFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears any earlier icon error as soon as an icon is picked.
        this.owner.views.iconErrorView.setVisibility(View.INVISIBLE);
        this.owner.iconId = position;
        ArrayList<ProductSummary> products = this.owner.textFormSession.categories;
        Locale locale = Locale.getDefault();
        MyComponentTextFormFragment fragment = this.owner;
        // For example, a category named action, image name home at the clicked position and style
        // black give .../materialdesign/action/2x_web/ic_home_black_48dp.png. The category and
        // colour positions must be valid indexes into their lists.
        String format = String.format(locale, "%s%s/2x_web/ic_%s_%s_48dp.png", "https://www.icons.example/api/materialdesign/", products.get(fragment.textFormSession.getCategoryPosition()).name, this.owner.textFormSession.categories.get(fragment.textFormSession.getCategoryPosition()).images.get(position), IconStyles.styles[fragment.textFormSession.getColorPosition()]);
        fragment.iconUrl = format;
        if (fragment.getContext() != null) {
            com.bumptech.glide.Glide.with(fragment.getContext()).load(fragment.iconUrl).apply(AppUtils.createPlaceholderOptions()).into(fragment.views.iconView);
            fragment.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            fragment.views.iconView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.my_component_form_icon_background));
        }
        fragment.iconSource = 1;
        fragment.textFormSession.dismiss();
    }
}
