/*
 * Binds each section of an app screen to one shared card layout and shows only the sub-views its
 * category needs: paragraph text, a call-to-action list, a link button, a product list or a map
 * with markers. onBindViewHolder first hides every optional block. It then reveals and fills the
 * block for the segment's category, and last applies the segment's colours and the two see-all
 * listeners. Map segments start the MapView lifecycle on bind and hand off to SegmentMapCallback,
 * and onViewRecycled pauses and destroys it again. Nested list adapters are built anew on each
 * bind rather than reused.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.SpeedyLinearLayoutManager;

import java.util.ArrayList;

import app.model.SectionItem;

/**
 * Holds the context used for inflating, child adapters and toasts, plus the segment list it reads
 * by position.
 */
public class CustomEditorSegmentAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<SectionItem> segments;

    public CustomEditorSegmentAdapter(Context context, ArrayList<SectionItem> segments) {
        this.context = context;
        this.segments = segments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        final View root = LayoutInflater.from(this.context).inflate(R.layout.list_my_segment, parent, false);

        return new SegmentViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SegmentViewHolder segmentViewHolder = (SegmentViewHolder) holder;

        SectionItem segment = this.segments.get(position);

        // Holders are recycled across categories, so every optional block is hidden first. Without
        // this, a map or list from an earlier segment would stay visible under this one.
        segmentViewHolder.title.setVisibility(View.GONE);
        segmentViewHolder.description.setVisibility(View.GONE);
        segmentViewHolder.ctaList.setVisibility(View.GONE);
        segmentViewHolder.linkLayout.setVisibility(View.GONE);
        segmentViewHolder.listLayout.setVisibility(View.GONE);
        segmentViewHolder.mapsLayout.setVisibility(View.GONE);

        // Categories: 0 paragraph, 1 list, 2 map, 3 link, 4 call-to-action list
        if (segment.category == 1) {
            // List segments show their heading in listName, not title, and title stays hidden from
            // the reset above. Any non-zero hideTitle hides listName.
            if (segment.hideTitle != 0) {
                segmentViewHolder.listName.setVisibility(View.GONE);
            } else {
                segmentViewHolder.listName.setVisibility(View.VISIBLE);
            }
        } else {
            if (segment.hideTitle != 0) {
                segmentViewHolder.title.setVisibility(View.GONE);
            } else if (segment.category == 3) {
                segmentViewHolder.title.setVisibility(View.GONE);
            } else {
                segmentViewHolder.title.setVisibility(View.VISIBLE);
            }
        }

        // The component name feeds all three text views, though only the visible one matters. A
        // null component or name clears them so recycled text doesn't linger.
        if (segment.component != null && segment.component.name != null) {
            segmentViewHolder.title.setText(segment.component.name);
            segmentViewHolder.link.setText(segment.component.name);
            segmentViewHolder.listName.setText(segment.component.name);
        } else {
            segmentViewHolder.title.setText("");
            segmentViewHolder.link.setText("");
            segmentViewHolder.listName.setText("");
        }

        if (segment.category == 0) {
            segmentViewHolder.description.setVisibility(View.VISIBLE);

            // Paragraph body text comes from component.attr1.
            if (segment.component != null && segment.component.attr1 != null) {
                segmentViewHolder.description.setText(segment.component.attr1);
            } else {
                segmentViewHolder.description.setText("");
            }
        } else if (segment.category == 4) {
            segmentViewHolder.ctaList.setVisibility(View.VISIBLE);

            if (segment.component != null) {
                // A new child adapter is made on every bind from the component's ctas.
                SegmentListAdapter ctaAdapter = new SegmentListAdapter(this.context, segment.component.ctas, -1);
                segmentViewHolder.ctaList.setAdapter(ctaAdapter);
            }
        } else if (segment.category == 3) {
            segmentViewHolder.linkLayout.setVisibility(View.VISIBLE);
        } else if (segment.category == 1) {
            segmentViewHolder.listLayout.setVisibility(View.VISIBLE);

            // A null style or "0" selects a two-column grid that shows both see-all controls. Any
            // other number gives one horizontal row that shows only seeAll. A non-numeric style
            // makes parseInt throw NumberFormatException.
            if (segment.style == null || Integer.parseInt(segment.style) == 0) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 2);
                segmentViewHolder.list.setLayoutManager(gridLayoutManager);

                if (segment.component != null) {
                    // An empty item list centres the heading and hides the see-all controls.
                    if (segment.component.items.size() != 0) {
                        segmentViewHolder.listName.setGravity(Gravity.START);
                        segmentViewHolder.seeAll.setVisibility(View.VISIBLE);
                        segmentViewHolder.seeAllButton.setVisibility(View.VISIBLE);
                    } else {
                        segmentViewHolder.listName.setGravity(Gravity.CENTER);
                        segmentViewHolder.seeAll.setVisibility(View.GONE);
                        segmentViewHolder.seeAllButton.setVisibility(View.GONE);
                    }
                }
            } else {
                LinearLayoutManager itemLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                segmentViewHolder.list.setLayoutManager(itemLayoutManager);

                if (segment.component != null) {
                    if (segment.component.items.size() != 0) {
                        segmentViewHolder.listName.setGravity(Gravity.START);
                        segmentViewHolder.seeAll.setVisibility(View.VISIBLE);
                        segmentViewHolder.seeAllButton.setVisibility(View.GONE);
                    } else {
                        segmentViewHolder.listName.setGravity(Gravity.CENTER);
                        segmentViewHolder.seeAll.setVisibility(View.GONE);
                        segmentViewHolder.seeAllButton.setVisibility(View.GONE);
                    }
                }
            }

            // The old adapter is cleared first because the product adapter below is set only when
            // style and colorTextButton are both present. Otherwise a recycled holder would keep
            // showing another segment's items.
            segmentViewHolder.list.setAdapter(null);

            if (segment.component != null) {
                if (segment.style != null && segment.colorTextButton != null) {
                    // The parsed style and colorTextButton are passed on, and the remaining
                    // literal arguments are forwarded as they stand.
                    SegmentProductAdapter productAdapter = new SegmentProductAdapter(this.context, segment.component.items, Integer.parseInt(segment.style), segment.colorTextButton, 1, false, false, false);
                    segmentViewHolder.list.setAdapter(productAdapter);
                }
            }
        } else if (segment.category == 2) {
            segmentViewHolder.mapsLayout.setVisibility(View.VISIBLE);

            // Setup Map Markers
            MapsSegmentAdapter mapAdapter = new MapsSegmentAdapter(this.context, segment.component.maps, 1);
            segmentViewHolder.mapsList.setAdapter(mapAdapter);

            SpeedyLinearLayoutManager recyclerViewLayoutManager = new SpeedyLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
            segmentViewHolder.mapsList.setLayoutManager(recyclerViewLayoutManager);

            // The MapView needs onCreate and onResume before getMapAsync draws anything. The empty
            // Bundle means there is no saved map state, and onViewRecycled undoes both calls.
            Bundle bundle = new Bundle();
            segmentViewHolder.mapView.onCreate(bundle);
            segmentViewHolder.mapView.onResume();

            // Markers and the marker-click handling are added asynchronously once the map is
            // ready, using this holder and the new mapAdapter.
            segmentViewHolder.mapView.getMapAsync(new SegmentMapCallback(this, mapAdapter, segment, segmentViewHolder));
        }

        // Set for every category on every bind, so the cta list always has a vertical layout
        // manager, even while hidden.
        LinearLayoutManager ctaLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        segmentViewHolder.ctaList.setLayoutManager(ctaLayoutManager);

        // Colours are stored without the leading '#', so "1E88E5" becomes "#1E88E5".
        // Color.parseColor throws IllegalArgumentException for anything it can't parse, including
        // a null value, which becomes "#null".
        String colorBackground = "#" + segment.colorBackground;
        segmentViewHolder.layout.setCardBackgroundColor(Color.parseColor(colorBackground));

        // When colorButton is null, the link card keeps whatever colour it had before.
        if (segment.colorButton != null) {
            String colorButton = "#" + segment.colorButton;
            segmentViewHolder.linkLayout.setCardBackgroundColor(Color.parseColor(colorButton));
        }

        // One text colour goes to all four text views, whichever of them are visible.
        String colorText = "#" + segment.colorText;
        segmentViewHolder.title.setTextColor(Color.parseColor(colorText));
        segmentViewHolder.description.setTextColor(Color.parseColor(colorText));
        segmentViewHolder.link.setTextColor(Color.parseColor(colorText));
        segmentViewHolder.listName.setTextColor(Color.parseColor(colorText));

        // Both see-all controls only show the same warning toast.
        segmentViewHolder.seeAllButton.setOnClickListener(new ButtonWarningListener(this));
        segmentViewHolder.seeAll.setOnClickListener(new SeeAllWarningListener(this));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        SegmentViewHolder segmentViewHolder = (SegmentViewHolder) holder;
        // Only map segments created and resumed the map view on bind.
        if (segmentViewHolder.mapsLayout.getVisibility() == View.VISIBLE) {
            // Pausing and then destroying mirrors the onCreate and onResume order used at bind.
            // The visibility check works because bind resets mapsLayout to GONE for every other
            // category.
            segmentViewHolder.mapView.onPause();
            segmentViewHolder.mapView.onDestroy();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.segments != null ? this.segments.size() : 0;
    }

    /**
     * Looks up every sub-view of list_my_segment once per holder so binds don't repeat
     * findViewById.
     */
    public static class SegmentViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;
        public final CardView layout;
        public final RecyclerView ctaList;
        public final Button link;
        public final CardView linkLayout;
        public final LinearLayout listLayout;
        public final TextView listName;
        public final RecyclerView list;
        public final Button seeAllButton;
        public final Button seeAll;
        public final LinearLayout mapsLayout;
        public final RecyclerView mapsList;
        public final MapView mapView;


        public SegmentViewHolder(View root) {
            super(root);

            this.title = root.findViewById(R.id.segment_title);
            this.description = root.findViewById(R.id.segment_desc);
            this.layout = root.findViewById(R.id.segment_layout);
            this.ctaList = root.findViewById(R.id.segment_cta);
            this.link = root.findViewById(R.id.segment_link);
            this.linkLayout = root.findViewById(R.id.segment_link_layout);
            this.listLayout = root.findViewById(R.id.segment_list_layout);
            this.listName = root.findViewById(R.id.segment_list_name);
            this.list = root.findViewById(R.id.segment_list);
            this.seeAllButton = root.findViewById(R.id.segment_list_see_all_button);
            this.seeAll = root.findViewById(R.id.segment_list_see_all);
            this.mapsLayout = root.findViewById(R.id.segment_maps_layout);
            this.mapsList = root.findViewById(R.id.segment_maps_list);
            this.mapView = root.findViewById(R.id.segment_maps_view);
        }
    }
}
