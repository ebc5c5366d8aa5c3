/*
 * Lowers an item row's displayed quantity by one when ItemListAdapter.allSamePartner accepts the
 * item, then copies the shown number into item.qty and refreshes the adapter's summary; otherwise
 * it only shows a not_same_partner toast.
 */
package app.cart.list;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.ShopItem;

public class CountDecreaseListener implements View.OnClickListener {

    public final ItemListAdapter owner;
    public final ShopItem item;
    public final ItemListAdapter.ItemViewHolder holder;

    public CountDecreaseListener(ItemListAdapter owner, ShopItem item, ItemListAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (ItemListAdapter.allSamePartner(owner, item)) {
            try {
                int c = Integer.parseInt(holder.quantity.getText().toString());
                // The count floors at zero: text "3" becomes "2" and qty 2, while "0" stays "0".
                // Text that is not an integer falls to the catch, which resets both the field and
                // the item to 0.
                if (c > 0) {
                    holder.quantity.setText(String.valueOf(c - 1));
                }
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
