/*
 * Binds each SectionItem into one shared row layout. The row's sections (description,
 * call-to-action list, link button, product list and map) all start hidden, and the item's
 * category decides which ones show. Each bind resets visibility, applies the item's hex colours,
 * and sets one of two text sizes chosen by layoutStyle. It then hands nested data to child
 * adapters: call-to-actions, products and map entries each go to their own RecyclerView. A row
 * with map data creates and resumes its MapView during bind and asks for the map asynchronously.
 * onViewRecycled pauses and destroys that MapView, so the two methods must stay paired.
 */
package app.cart.list;

import app.util.UrlBuilder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.maps.MapView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.SpeedyLinearLayoutManager;

import java.util.ArrayList;

import app.adapter2.MapsSegmentAdapter;
import app.adapter2.SegmentListAdapter;
import app.adapter2.SegmentProductAdapter;
import app.model.SectionItem;

public class CustomAppListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, read by position. It may be null, in which case getItemCount reports zero.
     */
    public final ArrayList<SectionItem> items;
    public final Context context;

    /**
     * 1 selects the larger text sizes and padding, and any other value selects the smaller set.
     * The value is also passed on to every child adapter.
     */
    public final int layoutStyle;


    /**
     * Passed unchanged, together with allowShare, to SegmentProductAdapter for product rows.
     */
    public final boolean allowCart;
    public final boolean allowShare;

    public CustomAppListAdapter(Context c, ArrayList<SectionItem> items, int layoutStyle, boolean cartMode, boolean shareMode) {
        context = c;
        this.items = items;
        this.layoutStyle = layoutStyle;
        allowCart = cartMode;
        allowShare = shareMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_app_custom, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position) {
        CustomViewHolder holder = (CustomViewHolder) holder2;

        SectionItem item = items.get(position);

        // Every section is hidden first because holders are reused. Without this, a row would keep
        // the sections of the item it showed before.
        holder.name.setVisibility(View.GONE);
        holder.desc.setVisibility(View.GONE);
        holder.cta.setVisibility(View.GONE);
        holder.linkLayout.setVisibility(View.GONE);
        holder.listLayout.setVisibility(View.GONE);
        holder.mapLayout.setVisibility(View.GONE);
        // Colours are stored without the leading '#'. For example, "FFFFFF" becomes "#FFFFFF" for
        // Color.parseColor, which throws IllegalArgumentException on a malformed string.
        String colorBackground = "#" + item.colorBackground;

        String colorText = UrlBuilder.create("#").append(item.colorText).toString();

        // The button colour is optional. When it is null, the card background is left unchanged.
        if (item.colorButton != null) {
            String colorButton = UrlBuilder.create("#").append(item.colorButton).toString();
            holder.linkLayout.setCardBackgroundColor(Color.parseColor(colorButton));
        }

        if (layoutStyle == 1) {
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.listName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // applyDimension converts 14 dp to pixels for the screen density, and the cast
            // truncates. For example, at density 2.0 this gives 28 px on each side.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, holder.link.getResources().getDisplayMetrics());
            holder.link.setPadding(pad, pad, pad, pad);
        } else {
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.listName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, holder.link.getResources().getDisplayMetrics());
            holder.link.setPadding(pad, pad, pad, pad);
        }

        // category: 0 paragraph, 1 list, 2 map, 3 link, 4 call to action
        if (item.category == 1) {
            // List rows use their own title view, listName, and any nonzero hideTitle hides it.
            if (item.hideTitle != 0) {
                holder.listName.setVisibility(View.GONE);
            } else {
                holder.listName.setVisibility(View.VISIBLE);
            }
        } else {
            // For other categories, the shared name view is hidden when hideTitle is nonzero. It
            // is also always hidden for links (category 3), whose name is shown on the link button
            // instead.
            if (item.hideTitle != 0) {
                holder.name.setVisibility(View.GONE);

            } else if (item.category == 3) {
                holder.name.setVisibility(View.GONE);
            } else {
                holder.name.setVisibility(View.VISIBLE);
            }
        }


        // Parsing happens per bind, so a bad colour string fails only when this row is bound.
        holder.layout.setBackgroundColor(Color.parseColor(colorBackground));

        holder.name.setTextColor(Color.parseColor(colorText));
        holder.desc.setTextColor(Color.parseColor(colorText));
        holder.link.setTextColor(Color.parseColor(colorText));
        holder.listName.setTextColor(Color.parseColor(colorText));

        if (item.category == 0) {
            holder.desc.setVisibility(View.VISIBLE);
        } else if (item.category == 4) {
            holder.cta.setVisibility(View.VISIBLE);
        } else if (item.category == 3) {
            holder.linkLayout.setVisibility(View.VISIBLE);
        } else if (item.category == 1) {
            holder.listLayout.setVisibility(View.VISIBLE);
            // Without a style, the list keeps whatever layout manager it already had.
            if (item.style != null) {
                //horizontal
                if (Integer.parseInt(item.style) != 0) {
                    // Any nonzero style, for example "1", gives a single horizontal row, and the
                    // see-all button is hidden. parseInt throws NumberFormatException on a
                    // non-numeric style.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                    holder.list.setLayoutManager(layoutManager);
                    holder.listSeeAllButton.setVisibility(View.GONE);
                    //vertical
                } else {
                    // Style "0" gives a two-column grid and shows the see-all button.
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                    holder.list.setLayoutManager(layoutManager);
                    holder.listSeeAllButton.setVisibility(View.VISIBLE);
                }
            }

        } else if (item.category == 2) {
            holder.mapLayout.setVisibility(View.VISIBLE);
        }
        // Orientation 1 equals LinearLayoutManager.VERTICAL. A new manager is set on every bind,
        // whatever the category.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, 1, false);
        holder.cta.setLayoutManager(layoutManager1);

        if (item.component != null) {

            holder.name.setText(item.component.name);
            holder.desc.setText(item.component.attr1);
            holder.link.setText(item.component.name);
            holder.listName.setText(item.component.name);
            if (item.component.ctas != null) {
                SegmentListAdapter adt = new SegmentListAdapter(context, item.component.ctas, layoutStyle);
                holder.cta.setAdapter(adt);
            }

            // The product adapter needs the style parsed as an int and the button text colour, so
            // all three values must be present. The literal true is passed along with the cart and
            // share settings.
            if (item.component.items != null && item.style != null && item.colorTextButton != null) {

                SegmentProductAdapter productAdt = new SegmentProductAdapter(context, item.component.items, Integer.parseInt(item.style), item.colorTextButton, layoutStyle, true, allowCart, allowShare);
                holder.list.setAdapter(productAdt);
            }

            if (item.component.maps != null) {
                MapsSegmentAdapter adt = new MapsSegmentAdapter(context, item.component.maps, layoutStyle);
                holder.mapList.setAdapter(adt);
                // Each bind sets a fresh adapter and a horizontal layout manager on the map list.
                SpeedyLinearLayoutManager layoutManager = new SpeedyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                holder.mapList.setLayoutManager(layoutManager);

                // MapView needs its lifecycle calls in order: onCreate, then onResume, before
                // getMapAsync can deliver the map. The empty Bundle means no saved map state is
                // restored.
                Bundle mapViewBundle = new Bundle();
                holder.mapView.onCreate(mapViewBundle);
                holder.mapView.onResume();
                // The callback receives the adapter, the map-entry adapter, the item and the
                // holder, so it can act on this row once the map is ready.
                holder.mapView.getMapAsync(new MapReadyCallback(this, adt, item, holder));

            }

        } else {
            // Without a component, every text is cleared so that no text from a previously bound
            // item remains.
            holder.name.setText("");
            holder.desc.setText("");
            holder.link.setText("");
            holder.listName.setText("");
        }
        // Listeners are set on every bind, even on hidden views, and each one captures the current
        // item.
        holder.link.setOnClickListener(new OpenUrlListener(this, item));
        holder.listSeeAll.setOnClickListener(new OpenAppListener(this, item));
        holder.listSeeAllButton.setOnClickListener(new OpenAppDetailListener(this, item));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder2) {
        super.onViewRecycled(holder2);

        CustomViewHolder holder = (CustomViewHolder) holder2;
        // Only map rows created and resumed the map view on bind.
        if (holder.mapLayout.getVisibility() == View.VISIBLE) {
            // onPause comes before onDestroy, the reverse of the onCreate and onResume order used
            // in bind.
            holder.mapView.onPause();
            holder.mapView.onDestroy();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items != null) ? items.size() : 0;
    }

    /**
     * Looks up every section view once per inflated row, so binds do not repeat findViewById
     * calls.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout layout;

        public final TextView name;
        public final TextView desc;
        public final RecyclerView cta;

        public final CardView linkLayout;
        public final Button link;

        public final LinearLayout listLayout;
        public final TextView listName;
        public final RecyclerView list;
        public final Button listSeeAll;
        public final Button listSeeAllButton;
        public final LinearLayout mapLayout;
        public final MapView mapView;
        public final RecyclerView mapList;

        public CustomViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.custom_layout);
            name = v.findViewById(R.id.custom_name);
            desc = v.findViewById(R.id.custom_desc);
            cta = v.findViewById(R.id.custom_cta);
            linkLayout = v.findViewById(R.id.custom_link_layout);
            link = v.findViewById(R.id.custom_link);

            listLayout = v.findViewById(R.id.custom_list_layout);
            listName = v.findViewById(R.id.custom_list_name);
            list = v.findViewById(R.id.custom_list);
            listSeeAll = v.findViewById(R.id.custom_list_see_all);

            listSeeAllButton = v.findViewById(R.id.custom_list_see_all_button);
            mapLayout = v.findViewById(R.id.custom_map_layout);
            mapView = v.findViewById(R.id.custom_map_view);
            mapList = v.findViewById(R.id.custom_map_list);
        }
    }
}
