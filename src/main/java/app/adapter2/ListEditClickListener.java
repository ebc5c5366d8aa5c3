/*
 * Opens the list-item update screen for a tapped item, passing the adapter's componentId and the
 * item's uniqueId as extras. It starts the screen from the adapter's host fragment with request
 * code 121, so the result is delivered to that fragment rather than to the activity.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import app.model.ShopItem;

public class ListEditClickListener implements View.OnClickListener {
    public final MyListGridAdapter holder;
    public final ShopItem list;

    public ListEditClickListener(MyListGridAdapter holder, ShopItem list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, MyListUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", holder.componentId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", list.uniqueId);
        holder.host.startActivityForResult(intent, 121);
    }
}
