/*
 * Feeds icon previews to a spinner whose contents depend on two other spinners. The category
 * spinner chooses which ProductSummary's image names are listed, and the style spinner chooses the
 * style suffix in each icon URL. Both selections are read on every getCount and getView call, and
 * the adapter holds no item list of its own, since the ArrayAdapter super gets none. The adapter
 * does not observe the spinners, so counts and images reflect whatever is selected when the view
 * next asks.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.icon.IconStyles;
import app.model.ProductSummary;
import app.util2.AppUtils;

public class IconSpinnerAdapter extends ArrayAdapter<Object> {

    public final Context context;
    public final int layoutRes;
    public final ArrayList<ProductSummary> categories;
    public final Spinner categorySpinner, styleSpinner;

    public IconSpinnerAdapter(Context context, int layoutRes, ArrayList<ProductSummary> categories, Spinner categorySpinner, Spinner styleSpinner) {
        super(context, layoutRes);
        this.context = context;
        this.layoutRes = layoutRes;
        this.categories = categories;
        this.categorySpinner = categorySpinner;
        this.styleSpinner = styleSpinner;
    }

    @Override
    public int getCount() {
        // With a null category list the spinner shows no entries. Otherwise the selected category
        // position must be a valid index.
        if (categories != null) {
            ProductSummary category = categories.get(categorySpinner.getSelectedItemPosition());
            return category.images.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        View row;
        // Reuses the recycled row when one is given, and inflates layoutRes only when none is.
        if (view == null) {
            row = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        } else {
            row = view;
        }

        // A new holder is built on each call, and the tag is set on the row but not read back
        // here.
        IconHolder holder = new IconHolder(row);
        row.setTag(holder);

        // The URL joins the base, category name, image name and style. Example: category "action",
        // image "home" and style "round" give base + "action/2x_web/ic_home_round_48dp.png".
        String url = String.format(Locale.getDefault(), "%s%s/2x_web/ic_%s_%s_48dp.png",
                "https://www.appmaker.example/api/materialdesign/",
                categories.get(categorySpinner.getSelectedItemPosition()).name,
                categories.get(categorySpinner.getSelectedItemPosition()).images.get(position),
                IconStyles.styles[styleSpinner.getSelectedItemPosition()]);
        // Glide loads the image asynchronously into the holder's ImageView using the shared
        // placeholder options.
        Glide.with(context).load(url)
                .apply(AppUtils.createPlaceholderOptions())
                .into(holder.icon);

        return row;
    }

    public static class IconHolder {

        public final ImageView icon;

        public IconHolder(View itemView) {
            icon = itemView.findViewById(R.id.recommended_icon);
        }
    }
}
