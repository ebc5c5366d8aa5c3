package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.ShopItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

/**
 * Spinner adapter for partner items. The data is kept in items and not passed to the base class,
 * so getCount reads items directly.
 */
public class PartnerSpinnerAdapter extends ArrayAdapter<ShopItem> {

    // the context of current class activity
    public Context context;

    // array list of the data to filled
    public ArrayList<ShopItem> items;

    // layout resource holding the view components to fill
    public int layoutResID;

    public PartnerSpinnerAdapter(Context context, int layoutResourceID, ArrayList<ShopItem> data) {
        // Only the context and layout go to the base class, so its own item list stays empty.
        super(context, layoutResourceID);

        // assign the data to the class variables
        this.context = context;
        this.layoutResID = layoutResourceID;
        this.items = data;
    }

    @Override
    public int getCount() {
        // return the count of the data

       return items.size();
    }

    @Override
    public ShopItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Reuses convertView when given. Each item needs at least one entry in imageUrls; only the
     * first image is shown.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout and set the values of the text view and the image view

            if (convertView == null) {
                // Inflate the row layout
                convertView = LayoutInflater.from(getContext()).inflate(layoutResID, parent, false);
            }

// fill the data in each of the instances of the view component
            ShopItem item = items.get(position);

            ImageView image = (ImageView) convertView.findViewById(R.id.image);

            // The layout must contain a partner_name view, because it is used without a null
            // check.
            TextView partnerNameView = (TextView) convertView.findViewById(com.welvevex.buataplikasiandroid.R.id.partner_name);

            // Show partner name if exist
            if (item.partnerName != null) {
                // Visibility is set in both branches, because a reused row may have hidden the
                // name for an earlier item.
                partnerNameView.setVisibility(View.VISIBLE);
                partnerNameView.setText(item.partnerName);
            }
            else {
                partnerNameView.setVisibility(View.GONE);
            }

            // Create Url

            String url = UrlBuilder.createBuilder("https://www.appbuilder.example/api/listimage/")
                    .append(item.imageUrls[0])
                    .toString();

                // Get list image using "glide" library and assign image to Widget.

                Glide.with(context)
                        .load(url)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(image);

        return convertView;
    }
}
