/*
 * Handles a user flip of an item's status switch. It disables the switch, updates its label at
 * once, and after 500 ms reports the new status with the item's viewUid to the adapter's callback
 * fragment. The status is sent as 1 when checked and -1 when not.
 */
package app.adapter2;

import android.os.Handler;
import android.widget.CompoundButton;

import app.model.ShopItem;

import com.welvevex.buataplikasiandroid.R;

public class StatusSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final MyComponentListItemsDetailAdapter adapter;
    public final MyComponentListItemsDetailAdapter.ComponentViewHolder holder;
    public final ShopItem item;

    public StatusSwitchListener(MyComponentListItemsDetailAdapter adapter, MyComponentListItemsDetailAdapter.ComponentViewHolder holder, ShopItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // The switch is not re-enabled anywhere in this class; updateVisibility receives the
        // switch itself.
        holder.statusSwitch.setEnabled(false);
        if (isChecked) {
            holder.statusSwitch.setText(R.string.my_list_product_status_active);
        } else {
            holder.statusSwitch.setText(R.string.my_list_product_status_non_active);
        }
        // A Handler created without a looper argument posts to the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The checked state is read again when the delay ends, rather than taken from
                // isChecked.
                adapter.callback.updateVisibility(item.viewUid, Integer.parseInt(holder.statusSwitch.isChecked() ? "1" : "-1"), holder.statusSwitch);
            }
        }, 500);
    }

}
