/*
 * Click handler that starts CartPPOBAct for a shop item. It passes the item's list view id and app
 * view id as extras, under the same keys OpenItemOrCartListener uses for the service cart.
 */
package app.cart.list;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.cart.CartPPOBAct;

import app.model.ShopItem;

public class OpenPpobCartListener implements View.OnClickListener {

    public final ItemListAdapter owner;
    public final ShopItem item;

    public OpenPpobCartListener(ItemListAdapter owner, ShopItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(owner.context, CartPPOBAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", item.viewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", item.appViewUid);
        owner.context.startActivity(intent);
    }
}
