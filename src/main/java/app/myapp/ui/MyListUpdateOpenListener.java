/*
 * Opens MyListUpdateActivity for one item tapped in a MyAppListAdapter. It passes that adapter's
 * listener component id and the item's id, and requests a result with code 121.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.model.ShopItem;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

public class MyListUpdateOpenListener implements View.OnClickListener {

    public final MyAppListAdapter holder;
    public final ShopItem item;

    public MyListUpdateOpenListener(MyAppListAdapter holder, ShopItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.context, MyListUpdateActivity.class);
        // The extra keys are the same ones MyListUpdateClickListener uses. The adapter's context
        // must be an AppCompatActivity for the launch cast that follows.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", holder.listener.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
        ((AppCompatActivity) holder.context).startActivityForResult(intent, 121);
    }

}
