/*
 * Handles a tap on an icon in the picker grid. It clears the icon error, stores the tapped
 * position as iconId, and builds the icon URL from the picker's current category, the tapped image
 * name and the selected colour style. It then loads that URL with Glide, marks iconSource as 1
 * (icon from URL) and dismisses the picker.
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
import app.icon.IconStyles;
import androidx.core.content.ContextCompat;
import app.util2.AppUtils;

public class IconGridClickListener implements AdapterView.OnItemClickListener {
	public final MyComponentPpobFormFragment fragment;

	public IconGridClickListener(MyComponentPpobFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//hide error mark icon
		fragment.views.iconErrorText.setVisibility(View.INVISIBLE);

		//save selection
		fragment.iconId = position;

		//set icon url
		ArrayList<ProductSummary> categories = fragment.iconPicker.categories;
		// The URL has the form "<base><category>/2x_web/ic_<image>_<style>_48dp.png". position
		// indexes the images list of the selected category, so the grid must show that category's
		// images in the same order.
		fragment.iconUrl 				= String.format(
				Locale.getDefault(), "%s%s/2x_web/ic_%s_%s_48dp.png", "https://www.appbuilder.example/api/materialdesign/", categories.get(fragment.iconPicker.getCategoryPosition()).name, categories.get(fragment.iconPicker.getCategoryPosition()).images.get(position), IconStyles.styles[fragment.iconPicker.getColorPosition()]);

		//load icon by glide
		if(fragment.getContext() != null) {
			// When the fragment is detached, the image load and background colour are skipped. The
			// URL and selection state are still saved, and the picker still closes.
			Glide.with(fragment.getContext())
					.load(fragment.iconUrl)
					.apply(AppUtils.createPlaceholderOptions())
					.into(fragment.views.iconView);

			fragment.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			fragment.views.iconView.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.my_component_form_icon_background));
		}

		//set state (icon from url)
		fragment.iconSource	= 1;

		//hide icon dialog fragment
		fragment.iconPicker.dismiss();
	}
}
