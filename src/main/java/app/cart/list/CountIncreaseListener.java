/*
 * Raises an item row's displayed quantity by one when ItemListAdapter.allSamePartner accepts the
 * item, then copies the shown number into item.qty and refreshes the adapter's summary; otherwise
 * it only shows a not_same_partner toast.
 */
package app.cart.list;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.ShopItem;

public class CountIncreaseListener implements View.OnClickListener {

    public final ItemListAdapter owner;
    public final ShopItem item;
    public final ItemListAdapter.ItemViewHolder holder;

    public CountIncreaseListener(ItemListAdapter owner, ShopItem item, ItemListAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (ItemListAdapter.allSamePartner(owner, item)) {
            try {
                int c = Integer.parseInt(holder.quantity.getText().toString());
                // maxQty caps the count only when useQuantity is nonzero. With maxQty 5 and text
                // "5", useQuantity 1 keeps 5, while useQuantity 0 gives 6.
                if (c < item.maxQty || item.useQuantity == 0) {
                    holder.quantity.setText(String.valueOf(c + 1));
                }
                // The field's text is read back after the update, so item.qty always matches what
                // the row shows.
                item.qty = Integer.parseInt(holder.quantity.getText().toString());
            } catch (NumberFormatException e) {
                holder.quantity.setText("0");
                item.qty = 0;
            }
            ItemListAdapter.refreshSummary(owner);
        } else {
            Toast.makeText(owner.context, R.string.not_same_partner, Toast.LENGTH_SHORT).show();
        }
    }
}
