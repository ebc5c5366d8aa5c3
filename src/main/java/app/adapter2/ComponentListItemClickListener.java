/*
 * Builds the click handler for one row of ComponentListItemsAdapter. It opens MyListUpdateActivity
 * with the component's id and name, the item's uniqueId and the adapter's layoutType as extras.
 * The activity is started through the adapter's listener fragment.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import app.model.ShopItem;

public class ComponentListItemClickListener implements View.OnClickListener {

    public final ComponentListItemsAdapter adapter;
    public final ShopItem item;

    public ComponentListItemClickListener(ComponentListItemsAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A new Intent is built on every tap. The extras therefore always describe the item this
        // listener was created with when the row was bound.
        Intent intent = new Intent(adapter.context, MyListUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", adapter.component.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", adapter.component.name);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", adapter.layoutType);
        // The request code 121 is the same value that ComponentRowClickListener uses.
        adapter.listener.startActivityForResult(intent, 121);
    }
}
