package app.adapter2;

import android.content.Intent;
import android.view.View;

import app.model.ShopItem;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

/**
 * The onClick listener that opens the list update screen
 * for the given item
 */
public class MyListEditIntentListener implements View.OnClickListener {
    public final MyComponentGridInfoAdapter owner;
    public final ShopItem item;

    public MyListEditIntentListener(MyComponentGridInfoAdapter owner, ShopItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {


        // Make new Intent to open Activity
        // to update data and details of selected item.
        // 121 is the request code.

        Intent intent = new Intent(owner.context, MyListUpdateActivity.class);
        // Unlike MyListEditClickListener, this also sends the component name and a mode. The mode
        // is taken from the owner's spanCount.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", owner.component.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", owner.component.name);
        // Shop item id.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", owner.spanCount);
        // This uses the same 121 request code as MyListEditClickListener, so owner.listener must
        // handle that code.
        owner.listener.startActivityForResult(intent, 121);
    }

}
