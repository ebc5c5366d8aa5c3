/*
 * Row tap handler that makes the tapped row the adapter's selection, the same update
 * SubscriptionCheckListener makes on a check.
 */
package adapter;

import android.view.View;

public class SubscriptionClickListener implements View.OnClickListener {

    public final SubscriptionAdapter.SubscriptionViewHolder holder;
    public final SubscriptionAdapter adapter;

    public SubscriptionClickListener(SubscriptionAdapter adapter, SubscriptionAdapter.SubscriptionViewHolder holder) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The previous row is refreshed first so it loses its highlight, then the new one is.
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        this.adapter.selectedPosition=this.holder.getAdapterPosition();
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
    }
}
