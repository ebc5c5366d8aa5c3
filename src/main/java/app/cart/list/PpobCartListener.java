/*
 * Opens the PPOB cart screen for one item when clicked, passing the item's list view id and app
 * view id as Intent extras; the AppListAdapter is used only for its Context.
 */
package app.cart.list;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.cart.CartPPOBAct;

import app.model.ShopItem;

/**
 * Listener untuk navigasi ke halaman PPOB cart
 */
public class PpobCartListener implements View.OnClickListener {
    
    public final AppListAdapter adapter;
    public final ShopItem item;

    public PpobCartListener(AppListAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CartPPOBAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", item.viewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", item.appViewUid);
        adapter.context.startActivity(intent);
    }
}
