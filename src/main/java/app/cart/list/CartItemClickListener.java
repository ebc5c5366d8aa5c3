package app.cart.list;

import android.content.Intent;
import android.view.View;

import app.model.OptionItem;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

/**
 * Row click on the cart screen. The position is captured at bind time and looked up in owner.items
 * when the click happens.
 */
public class CartItemClickListener implements View.OnClickListener {
    public final ItemListAdapter owner;
    public final int position;

    public CartItemClickListener(ItemListAdapter owner, int position) {
        this.owner                 = owner;
        this.position   = position;
    }

    @Override
    public void onClick(View v) {
        // A contact action opens only for type 8 while the adapter is enabled. It gets a
        // fresh OptionItem carrying just value and type. Every other case opens the item detail
        // screen by viewUid.
        if (owner.items.get(position).type == 8 && owner.enabled) {
            OptionItem item     = new OptionItem();
            item.value          = owner.items.get(position).content;
            item.type           = owner.items.get(position).style;
            AppUtils.openContactAction(owner.context, item);
        } else {
            Intent i	= new Intent(owner.context, ItemViewAct.class);
            i.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", owner.items.get(position).viewUid);
            owner.context.startActivity(i);
        }
    }
}
