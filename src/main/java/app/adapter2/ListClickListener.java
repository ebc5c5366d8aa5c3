/*
 * Opens MyListUpdateActivity for a tapped list entry. It passes the adapter's partnerName as the
 * component id and the entry's uniqueId as the list id. The activity is started from
 * host.adapterHost with request code 121, so the result returns to that host.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import app.model.ShopItem;

public class ListClickListener implements View.OnClickListener {
    public final MyComponentListAdapter host;
    public final ShopItem listItem;

    public ListClickListener(MyComponentListAdapter host, ShopItem listItem) {
        this.host = host;
        this.listItem = listItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.context, MyListUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", host.partnerName);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", listItem.uniqueId);
        host.adapterHost.startActivityForResult(intent, 121);
    }
}
