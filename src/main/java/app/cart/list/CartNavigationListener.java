/*
 * Handles a tap on a cart list row by opening one of two screens, chosen by whether the item uses
 * variants. The adapter supplies the Context for the Intent and, in the variant case, the list the
 * id is read from.
 */
package app.cart.list;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.cart.CartServiceAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import app.model.ShopItem;

/**
 * Listener untuk navigasi ke halaman service cart atau item view
 */
public class CartNavigationListener implements View.OnClickListener {
    
    public final AppListAdapter adapter;
    public final ShopItem item;
    public final int position;

    public CartNavigationListener(AppListAdapter adapter, ShopItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Variant items open the item view with only the list view id, read through adapter.items
        // at the stored position, so the list must not have shifted since this listener was built.
        if (item.useVariant) {
            Intent intent = new Intent(adapter.context, ItemViewAct.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", adapter.items.get(position).viewUid);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, CartServiceAct.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", item.viewUid);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", item.appViewUid);
            adapter.context.startActivity(intent);
        }
    }
}
