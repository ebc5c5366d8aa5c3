/*
 * Opens MyListUpdateActivity for one product tapped in a ProductListAdapter. It passes the
 * adapter's pricing component id and the item's id as extras and asks for a result with request
 * code 121.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.model.ShopItem;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

public class MyListUpdateClickListener implements View.OnClickListener {

    public final ProductListAdapter holder;
    public final ShopItem item;

    public MyListUpdateClickListener(ProductListAdapter holder, ShopItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is the Intent's origin and, cast to AppCompatActivity, also the
        // activity that receives the result, so it must be an AppCompatActivity.
        Intent intent = new Intent(holder.context, MyListUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", holder.pricing.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
        ((AppCompatActivity) holder.context).startActivityForResult(intent, 121);
    }

}
