/*
 * Opens MyListUpdateActivity for one list item with request code 121. The component's uniqueId,
 * taken from the adapter's ScreenComponent, and the item's uniqueId go along as extras.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import app.model.ShopItem;

public class MyListEditClickListener implements View.OnClickListener {

    public final MyListDetailAdapter adapter;
    public final ShopItem item;

    public MyListEditClickListener(MyListDetailAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // adapter.context is cast to AppCompatActivity to start the activity for a result, so any
        // other Context type throws ClassCastException.
        Intent intent = new Intent(adapter.context, MyListUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", adapter.listener.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
        ((AppCompatActivity) adapter.context).startActivityForResult(intent, 121);
    }
}
