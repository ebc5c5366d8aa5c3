/*
 * Handles the minus button of a row's quantity stepper. It lowers the number shown in the holder's
 * quantity text, stopping at 0, and copies the result into item.qty. It then refreshes the cart
 * bar through AppListAdapter.updateCartSummary. The displayed text, not item.qty, is what gets
 * decremented, so the two stay in step only by being written together here.
 */
package app.cart.list;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.ShopItem;

public class MinusClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final ShopItem item;
    public final AppListAdapter.ItemViewHolder holder;

    public MinusClickListener(AppListAdapter adapterSource, ShopItem selectedItem, AppListAdapter.ItemViewHolder holderSource) {
        adapter = adapterSource;
        item = selectedItem;
        holder = holderSource;
    }

    @Override
    public void onClick(View v) {
        // The partner check applies even when lowering a quantity: an item from another partner
        // already in the cart blocks the change with a toast.
        if (AppListAdapter.isSamePartner(adapter, item)) {
            // Get quantity value
            try {
                int quantityValue = Integer.parseInt(holder.quantity.getText().toString());
                // At 0 the text is left unchanged, so quantities never go negative; for example
                // "3" becomes "2".
                if (quantityValue > 0) {
                    holder.quantity.setText(String.valueOf((quantityValue-1)));
                }

                // Parsed back from the text so item.qty matches exactly what the row shows.
                item.qty = Integer.parseInt(holder.quantity.getText().toString());
            } catch (NumberFormatException e) {
                // Unparseable text resets the display and item.qty to 0.
                holder.quantity.setText("0");
                item.qty = 0;
            }

            // Recomputes the totals from all items, so the cart bar hides once every quantity
            // reaches 0.
            AppListAdapter.updateCartSummary(adapter);
        } else {
            Toast.makeText(adapter.context, R.string.not_same_partner, Toast.LENGTH_SHORT).show();
        }
    }
}
