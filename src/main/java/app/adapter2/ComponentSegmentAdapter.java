/*
 * Shows a list of ScreenComponent entries as text segments and keeps one of them selected,
 * starting at position 0. When the selected row is bound, it gets an outlined background and bold
 * text, and the adapter writes that item's uniqueId into the bottom sheet's appId field. A
 * ComponentSegmentClickListener on each row moves the selection and asks for both affected rows to
 * be rebound. The sheet therefore learns about a new selection only through that rebinding.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScreenComponent;
import app.ui.MenuSegmentBottomSheet;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class ComponentSegmentAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<ScreenComponent> items;
    public final MenuSegmentBottomSheet callback;
    /**
     * Adapter index of the highlighted row, which ComponentSegmentClickListener reads and
     * overwrites. With an empty list no row is bound, so appId is never written.
     */
    public int selectedPosition;

    public ComponentSegmentAdapter(Context context, ArrayList<ScreenComponent> items,
                           MenuSegmentBottomSheet callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.selectedPosition = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_segment, parent, false);
        return new SegmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SegmentViewHolder segmentViewHolder = (SegmentViewHolder) holder;
        ScreenComponent item = items.get(position);
        segmentViewHolder.titleView.setText(item.name);
        if (selectedPosition == position) {
            segmentViewHolder.titleView.setBackgroundResource(R.drawable.background_primary_outline);
            segmentViewHolder.titleView.setTypeface(null, Typeface.BOLD);
            // The id is pushed during binding, not during the click, so appId changes only after
            // RecyclerView rebinds the newly selected row.
            callback.appId = item.uniqueId;
        } else {
            segmentViewHolder.titleView.setBackgroundResource(R.drawable.background_input);
            segmentViewHolder.titleView.setTypeface(null, Typeface.NORMAL);
        }
        // A new listener is attached on every bind. It keeps the holder, not the position, so a
        // click uses the row's position at click time.
        segmentViewHolder.itemView.setOnClickListener(new ComponentSegmentClickListener(this, segmentViewHolder));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    public static class SegmentViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public SegmentViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.component_title);
        }
    }
}
