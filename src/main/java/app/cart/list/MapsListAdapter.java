/*
 * RecyclerView adapter that shows map places, each row with a name, an address view, an icon
 * loaded by Glide and a see-store button. Row taps go to MoveCameraListener and button taps go to
 * ShowMapDetailListener. Both listeners receive this adapter, so they can reach its context and
 * map.
 */
package app.cart.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.GoogleMap;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.MapPlace;
import app.util.StringUtils;
import app.util2.ViewStyler;

public class MapsListAdapter extends RecyclerView.Adapter<MapsListAdapter.MapsViewHolder> {

    public final Context context;
    public final ArrayList<MapPlace> items;
    /**
     * MoveCameraListener reads this field to move the camera. It stays null until assigned from
     * outside, and while it is null, row taps do nothing.
     */
    public GoogleMap map;

    public MapsListAdapter(Context context, ArrayList<MapPlace> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(MapsViewHolder holder, int position) {
        MapPlace item = items.get(position);

        holder.name.setText(item.name);
        // The helper receives the address view, the address text and a base URL. Its result, with
        // the place's icon value appended, becomes the icon URL passed to Glide.
        String iconUrl = StringUtils.setTextAndBuild(holder.address, item.address, "https://www.builder.example/api/compicon/maps/").append(item.icon).toString();
        Glide.with(context).load(iconUrl).into(holder.icon);

        // Holders are reused, so new listeners are made on every bind to keep each row's click
        // handlers pointed at the place now bound to it.
        holder.seeStore.setOnClickListener(new ShowMapDetailListener(this, item));
        holder.layout.setOnClickListener(new MoveCameraListener(this, item));

        ViewStyler.applyDefaultStyle(context, holder.seeStore, 5);
    }

    @Override
    public MapsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_app_maps, parent, false);
        return new MapsViewHolder(view);
    }

    public static class MapsViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;
        public final TextView address;
        public final Button seeStore;
        public final LinearLayout layout;

        public MapsViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.icon_maps);
            this.name = itemView.findViewById(R.id.name_maps);
            this.address = itemView.findViewById(R.id.address_maps);
            this.seeStore = itemView.findViewById(R.id.see_store);
            this.layout = itemView.findViewById(R.id.maps_layout);
        }
    }
}
