/*
 * Opens MyListUpdateActivity for a tapped ShopItem cell of a ListGridAdapter. The launch goes
 * through the adapter's host fragment, so the result with request code 121 returns to that
 * fragment.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import app.model.ShopItem;

public class ListItemClickListener implements View.OnClickListener {

    public final ListGridAdapter adapter;
    public final ShopItem item;

    public ListItemClickListener(ListGridAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, MyListUpdateActivity.class);
        // This extra carries the adapter's currency field, while the tapped item's uniqueId goes
        // in the list id extra below.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", adapter.currency);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
        adapter.host.startActivityForResult(intent, 121);
    }
}
