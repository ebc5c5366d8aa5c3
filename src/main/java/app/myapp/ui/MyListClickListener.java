/*
 * Click handler for a grid cell that opens MyListUpdateActivity for one shop item, passing the
 * adapter's component id and the item id and asking for a result with request code 121. The
 * adapter's context must be an AppCompatActivity for the launch to work.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import app.model.ShopItem;

public class MyListClickListener implements View.OnClickListener {

    public final MyListGridAdapter adapter;

    public final ShopItem item;

    public MyListClickListener(MyListGridAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyListUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", adapter.component.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
        ((AppCompatActivity)adapter.context).startActivityForResult(intent, 121);
    }
}
