package app.adapter2;

import android.os.Handler;
import android.widget.CompoundButton;

import app.model.ShopItem;
import com.welvevex.buataplikasiandroid.R;

/**
 * Single method implementation for onCheckedChange listener of
 * the toggle button displayed on list view item
 */
public class ListStatusCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MyListAdapter.MyListViewHolder holder;
    public final ShopItem item;
    public final MyListAdapter adapter;

    public ListStatusCheckListener(MyListAdapter adapter,
                                   MyListAdapter.MyListViewHolder holder,
                                   ShopItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * The switch is disabled at once so it cannot be toggled again while the request is pending.
     * Its label updates right away to match the new state.
     */
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {

        // Disable Toggle button (switch)

        holder.statusSwitch.setEnabled(false);

        //  Assign the status of the list.

        if (b) {
            holder.statusSwitch.setText(R.string.my_list_product_status_active);
        } else {
            holder.statusSwitch.setText(R.string.my_list_product_status_non_active);
        }

        // After 500 ms, the switch's state at that moment is sent, not the value of b: 1 when
        // checked, -1 when not. The switch itself is handed to the presenter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                /** Call presenter method to send request changing visibility */
                adapter.presenter.changeVisibility(
                        item.viewUid, Integer.parseInt(
                                holder.statusSwitch.isChecked() ? "1" : "-1"),
                        holder.statusSwitch);
            }
        }, 500);
    }
}
