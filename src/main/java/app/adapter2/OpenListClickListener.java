/*
 * Opens MyListUpdateActivity for a tapped list item. It passes the component's id and name, the
 * item's id and the adapter's spanCount as the selected mode. It starts the activity from the
 * listener fragment with request code 121, so the result comes back to that fragment's
 * onActivityResult under that code.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import app.model.ShopItem;

public class OpenListClickListener implements View.OnClickListener {
    public final MyComponentSpaceAdapter holder;
    public final ShopItem item;

    public OpenListClickListener(MyComponentSpaceAdapter holder, ShopItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.holder.context, MyListUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", this.holder.component.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", this.holder.component.name);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", this.item.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", this.holder.spanCount);
        this.holder.listener.startActivityForResult(intent, 121);
    }
}
