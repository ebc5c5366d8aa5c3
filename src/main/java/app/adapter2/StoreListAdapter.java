/*
 * Lists stores as single-line rows and highlights the one at selectedPosition. Each row's click
 * goes to an OptionClickListener that is given this adapter, the row position and its Listing.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.Listing;
import app.ui.StoreListBottomSheet;

public class StoreListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<Listing> stores;
    public final StoreListBottomSheet listener;
    /**
     * Starts as NO_POSITION, which matches no row index, so nothing is highlighted until a value
     * is stored here.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public StoreListAdapter(Context context, ArrayList<Listing> listings, StoreListBottomSheet listener) {
        this.context = context;
        this.stores = listings;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreListAdapter.StoreViewHolder myHolder = (StoreListAdapter.StoreViewHolder) holder;

        // Get current object in the given position.

        Listing item = stores.get(position);

        // Show the store name.

        myHolder.name.setText(item.title);


        // Both branches set a colour because holders are recycled: with selectedPosition 2, row 2
        // turns silver, and a holder reused from it for row 5 is reset to white.
        if (selectedPosition == position) {
            {
                myHolder.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorSilverLightenDark));

            }
        } else {
            myHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        // The position is captured at bind time, so the listener keeps that index until the row is
        // bound again.
        myHolder.itemView.setOnClickListener(new OptionClickListener(this, position, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemLayoutView = inflater.inflate(R.layout.list_set_location_store, parent, false);
        return new StoreListAdapter.StoreViewHolder(itemLayoutView);
    }

    /**
     * Store view holder pattern, consist of TextView
     * to show the store name
     */

    public static class StoreViewHolder extends RecyclerView.ViewHolder {

        // Textview store name.

        public final TextView name;

        public StoreViewHolder(View itemView) {
            super(itemView);

            // Resolved once when the holder is created and reused on every bind.
            name = itemView.findViewById(R.id.name_store);
        }
    }
}
