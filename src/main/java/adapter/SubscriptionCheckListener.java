/*
 * Radio-button listener that moves the adapter's single selection to this holder's row when it
 * becomes checked.
 */
package adapter;

import android.widget.CompoundButton;

public class SubscriptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SubscriptionAdapter.SubscriptionViewHolder holder;
    public final SubscriptionAdapter adapter;

    public SubscriptionCheckListener(SubscriptionAdapter adapter, SubscriptionAdapter.SubscriptionViewHolder holder) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The old row is rebound before selectedPosition changes so it redraws unselected;
            // becoming unchecked is ignored.
            this.adapter.notifyItemChanged(this.adapter.selectedPosition);
            this.adapter.selectedPosition=this.holder.getAdapterPosition();
            this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        }
    }
}
