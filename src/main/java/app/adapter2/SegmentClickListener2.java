package app.adapter2;

import android.view.View;

public class SegmentClickListener2 implements View.OnClickListener {
    public final SegmentAdapter3 adapter;
    public final SegmentAdapter3.SegmentViewHolder holder;

    public SegmentClickListener2(SegmentAdapter3 segmentAdapter3, SegmentAdapter3.SegmentViewHolder holder) {
        this.adapter = segmentAdapter3;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The old row is refreshed before selectedPosition is overwritten. That way both the
        // previous row and the new row rebind with the correct highlight.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
