/*
 * Lists Listing entries, each showing a name, an address and an icon. Binding fills the text,
 * builds the icon URL from a fixed base plus the listing's icon value, and loads that URL with
 * Glide using rounded image options. Each row gets a LocationClickListener. The listener reads
 * componentId, context and fragment back from this adapter to launch the location update screen
 * for that row's listing.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Listing;
import app.mycomponent.MyComponentMapSetLocationFragment;
import app.util.StringUtils;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class MapLocationAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<Listing> items;
    /**
     * Sent by LocationClickListener as the selected_app_id extra. The listing's own uniqueId
     * travels separately as selected_component_id.
     */
    public final String componentId;
    /**
     * Used as the launcher so the activity result returns to this fragment.
     */
    public final MyComponentMapSetLocationFragment fragment;

    public MapLocationAdapter(Context context, ArrayList<Listing> items,
                              String componentId, MyComponentMapSetLocationFragment fragment) {
        this.context = context;
        this.items = items;
        this.componentId = componentId;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_my_component_map, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
        final Listing item = items.get(position);

        locationViewHolder.nameView.setText(item.name);
        // StringUtils.createUrl also receives the address view and the item's address. The builder
        // it returns has item.icon appended to give the full icon URL.
        String iconPath = StringUtils.createUrl(locationViewHolder.addressView, item.address,
                        "https://www.appbuilder.example/api/compicon/maps/")
                .append(item.icon)
                .toString();
        // Each bind starts a new Glide load into the recycled ImageView. Glide replaces any
        // earlier request on that view, so a reused row does not show an older icon.
        Glide.with(context)
                .load(iconPath)
                .apply(AppUtils.createDefaultRoundedImageOptions())
                .into(locationViewHolder.imageView);

        // The listener captures the Listing object itself rather than the position.
        locationViewHolder.itemView.setOnClickListener(new LocationClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView imageView;
        public final TextView addressView;

        public LocationViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name_location);
            imageView = view.findViewById(R.id.image_location);
            addressView = view.findViewById(R.id.address_location);
        }
    }
}
