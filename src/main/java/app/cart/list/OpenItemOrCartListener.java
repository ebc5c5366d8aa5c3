/*
 * Click handler that opens a screen for a shop item, using useVariant to choose between the item
 * view screen and the service cart screen.
 */
package app.cart.list;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.cart.CartServiceAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import app.model.ShopItem;

public class OpenItemOrCartListener implements View.OnClickListener {

    public final ItemListAdapter owner;
    public final ShopItem item;

    public OpenItemOrCartListener(ItemListAdapter owner, ShopItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Variant items go to ItemViewAct with only the list view id. Other items go to
        // CartServiceAct, which also receives the app view id under its own extra key.
        if (item.useVariant) {
            final Intent intent = new Intent(owner.context, ItemViewAct.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", item.viewUid);
            owner.context.startActivity(intent);
        } else {
            final Intent intent = new Intent(owner.context, CartServiceAct.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", item.viewUid);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", item.appViewUid);
            owner.context.startActivity(intent);
        }
    }
}
