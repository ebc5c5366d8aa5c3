package app.adapter2;

import android.content.Intent;
import android.view.View;

import app.model.ShopItem;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

/**
 * The onClick listener on each list item row
 * that opens the list update screen
 */

public class MyListEditClickListener implements View.OnClickListener {

    public final MyListAdapter adapter;
    public final ShopItem item;

    public MyListEditClickListener(MyListAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Make new Intent to open Activity
        // to update data and details of selected item.
        // 121 is the request code.

        Intent intent = new Intent(adapter.context, MyListUpdateActivity.class);
        // These two extras identify the selected item for the update screen.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", adapter.componentId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
        // The result goes to the presenter fragment with request code 121, so its result handler
        // must check for that code.
        adapter.presenter.startActivityForResult(intent, 121);
    }
}
