/*
 * Raises the quantity shown in a list row by one on each tap and keeps the ShopItem's qty equal to
 * the number in the row's quantity field. The step runs only when AppListAdapter.isSamePartner
 * returns true, and it ends with AppListAdapter.updateCartSummary, so the cart totals follow the
 * new count.
 */
package app.cart.list;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.ShopItem;

/**
 * Listener untuk menambah quantity item
 */
public class QuantityIncrementListener implements View.OnClickListener {
    
    public final AppListAdapter adapter;
    public final ShopItem item;
    public final AppListAdapter.ItemViewHolder holder;

    public QuantityIncrementListener(AppListAdapter adapter, ShopItem item, AppListAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AppListAdapter.isSamePartner(adapter, item)) {
            try {
                int qty = Integer.parseInt(holder.quantity.getText().toString());
                // A useQuantity of 0 lifts the cap: with maxQty 3 and 3 shown, the count stays 3
                // if useQuantity is 1 but becomes 4 if it is 0.
                if (qty < item.maxQty || item.useQuantity == 0) {
                    qty++;
                    holder.quantity.setText(String.valueOf(qty));
                }
                item.qty = Integer.parseInt(holder.quantity.getText().toString());
            } catch (NumberFormatException ignored) {
                // Non-numeric text resets the view and item.qty to 0.
                holder.quantity.setText("0");
                item.qty = 0;
            }
            AppListAdapter.updateCartSummary(adapter);
        } else {
            Toast.makeText(adapter.context, R.string.not_same_partner, Toast.LENGTH_SHORT).show();
        }
    }
}
