/*
 * Lists MapPlace entries in a RecyclerView, each shown as a card with the place's name and
 * address. Every bind sets the text size from textMode and attaches a new MapLocateClickListener.
 * That listener receives this adapter and the place now shown in the card. A single card layout
 * serves every row, and a null list yields no rows.
 */
package app.adapter2;

import com.google.android.gms.maps.GoogleMap;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.model.MapPlace;

import java.util.ArrayList;

/**
 * Lists MapPlace entries as cards. textMode 1 uses 14sp text; any other value uses 10sp.
 */
public class MapsSegmentAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<MapPlace> items;
    public final int textMode;
    public GoogleMap clickListener;

    public MapsSegmentAdapter(Context context, ArrayList<MapPlace> items, int textMode) {
        this.context = context;
        this.items = items;
        this.textMode = textMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView stays empty instead of throwing.
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        MapsViewHolder holder = (MapsViewHolder) holder0;
        MapPlace item = items.get(position);
        // The size is set on every bind because holders are reused across positions. textMode is
        // fixed per adapter, so all rows share one size.
        if (textMode == 1) {
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        else {
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        holder.nameView.setText(item.name);
        holder.addressView.setText(item.address);
        // A new listener is attached per bind, so a recycled card always refers to the place it
        // now shows.
        holder.cardView.setOnClickListener(new MapLocateClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The view type is ignored because every row uses the same card layout.
        View view = LayoutInflater.from(context).inflate(R.layout.list_my_segment_maps, parent, false);
        return new MapsViewHolder(view);
    }

    public static class MapsViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView addressView;
        public final CardView cardView;

        public MapsViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name_maps);
            addressView = view.findViewById(R.id.address_maps);
            cardView = view.findViewById(R.id.maps_layout);
        }
    }
}
