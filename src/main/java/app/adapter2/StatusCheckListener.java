/*
 * Reacts to the user toggling a row's status switch in ComponentListItemsAdapter. It disables the
 * switch, updates its label at once, then after 500 ms sends the item's viewUid and the new status
 * to the adapter's listener fragment. The adapter attaches it only after setting the switch state
 * during binding, so it sees only user changes.
 */
package app.adapter2;

import android.os.Handler;
import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.R;

import app.model.ShopItem;

public class StatusCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ComponentListItemsAdapter adapter;
    public final ComponentListItemsAdapter.ComponentViewHolder holder;
    public final ShopItem item;

    public StatusCheckListener(ComponentListItemsAdapter adapter, ComponentListItemsAdapter.ComponentViewHolder holder, ShopItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Disabling first blocks further toggles while the delayed update is pending.
        holder.statusSwitch.setEnabled(false);

        if (isChecked) {
            holder.statusSwitch.setText(R.string.my_list_product_status_active);
        } else {
            holder.statusSwitch.setText(R.string.my_list_product_status_non_active);
        }

        // Send the new status shortly after the toggle, using the switch's state at that time
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked is sent as 1 and unchecked as -1. The switch itself is also passed to
                // the listener fragment.
                adapter.listener.updateVisibility(item.viewUid, Integer.parseInt(holder.statusSwitch.isChecked() ? "1" : "-1"), holder.statusSwitch);
            }
        }, 500);

    }
}
