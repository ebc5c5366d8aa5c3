package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import app.model.ShopItem;

/**
 * Sends the same extras as ComponentListItemClickListener. They are read here from
 * MyComponentListItemsDetailAdapter's form, viewType and callback.
 */
public class ComponentRowClickListener implements View.OnClickListener {

    public final MyComponentListItemsDetailAdapter adapter;
    public final ShopItem item;

    public ComponentRowClickListener(MyComponentListItemsDetailAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MyListUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", adapter.component.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", adapter.component.name);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", adapter.viewType);
        // This uses request code 121, the same as ComponentListItemClickListener, so the code alone
        // does not show which adapter started the screen.
        adapter.callback.startActivityForResult(intent, 121);
    }
}
