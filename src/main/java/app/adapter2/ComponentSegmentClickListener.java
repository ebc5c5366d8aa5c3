/*
 * Moves the adapter's single selection to the clicked row and refreshes the old and the new row so
 * that their styles swap.
 */
package app.adapter2;

import android.view.View;

public class ComponentSegmentClickListener implements View.OnClickListener {
    public final ComponentSegmentAdapter adapter;
    public final ComponentSegmentAdapter.SegmentViewHolder holder;

    public ComponentSegmentClickListener(ComponentSegmentAdapter segmentAdapter, ComponentSegmentAdapter.SegmentViewHolder holder) {
        this.adapter = segmentAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The old row must be notified before the field is overwritten. For example, a click on
        // row 3 while row 0 is selected rebinds rows 0 and 3.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
