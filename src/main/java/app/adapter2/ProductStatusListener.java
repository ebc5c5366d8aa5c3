/*
 * Reacts to a user toggling a product's status switch. It locks the switch and updates its label
 * at once, then after 500 ms asks the owning fragment to set the item's visibility to 1 when on or
 * -1 when off.
 */
package app.adapter2;

import android.os.Handler;
import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.R;

import app.model.ShopItem;

public class ProductStatusListener implements CompoundButton.OnCheckedChangeListener {
    public final MyComponentListAdapter.MyComponentViewHolder holder;
    public final ShopItem item;
    public final MyComponentListAdapter adapter;

    public ProductStatusListener(
      MyComponentListAdapter adapter,
      MyComponentListAdapter.MyComponentViewHolder holder,
      ShopItem shopItem
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = shopItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Disabled so the user cannot toggle again while the delayed call is pending.
        holder.statusSwitch.setEnabled(false);

        if (isChecked)
            holder.statusSwitch.setText(R.string.my_list_product_status_active);
        else
            holder.statusSwitch.setText(R.string.my_list_product_status_non_active);

        // Handler() binds to the calling thread's looper, here the UI thread, so the delayed call
        // runs there and reads the switch state at run time rather than the isChecked argument.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.adapterHost.changeVisibility(
                  item.viewUid,
                  Integer.parseInt(holder.statusSwitch.isChecked() ? "1" : "-1"),
                  holder.statusSwitch
                );
            }
        }, 500);
    }
}
