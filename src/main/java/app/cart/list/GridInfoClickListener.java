/*
 * Handles a tap on a GridInfoAdapter cell by reading the item at the stored position from the
 * adapter's list. It opens either a contact action or ItemViewAct.
 */
package app.cart.list;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import app.model.OptionItem;
import app.util2.AppUtils;

public class GridInfoClickListener implements View.OnClickListener {

    /**
     * The position from bind time. The item is read only on click, so the list must still have an
     * entry at this index.
     */
    public final int position;
    public final GridInfoAdapter adapter;

    public GridInfoClickListener(GridInfoAdapter adt, int pos) {
        adapter = adt;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        // type 8 in cart mode opens a contact action instead of the item view
        if (adapter.items.get(position).type == 8 && adapter.cartMode) {
            // The item's content and style become the OptionItem's value and type, which is the
            // form openContactAction takes.
            OptionItem menuItem = new OptionItem();
            menuItem.value = adapter.items.get(position).content;
            menuItem.type = adapter.items.get(position).style;
            AppUtils.openContactAction(adapter.context, menuItem);
        } else {
            // Every other item, including type 8 outside cart mode, opens the item screen keyed by
            // viewUid.
            Intent i = new Intent(adapter.context, ItemViewAct.class);
            i.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", adapter.items.get(position).viewUid);
            adapter.context.startActivity(i);
        }
    }
}
