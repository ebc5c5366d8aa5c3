/*
 * Handles a tap on a row or a buy button. A type 8 item, when the adapter allows detail views, is
 * turned into an OptionItem from its content and style and passed to AppUtils.openContactAction.
 * Every other case opens ItemViewAct with the item's viewUid.
 */
package app.cart.list;

import android.content.Intent;
import android.view.View;

import app.model.OptionItem;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

public class AppListItemClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    /**
     * Fixed when the row was bound; it must still index a valid entry in adapter.items when the
     * click happens.
     */
    public final int position;

    public AppListItemClickListener(AppListAdapter adapterSource, int pos) {
        adapter = adapterSource;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // A type 8 item with allowDetailView false falls through to the item view like any other
        // item.
        if (adapter.items.get(position).type == 8 && adapter.allowDetailView) {
            OptionItem option = new OptionItem();
            option.value = adapter.items.get(position).content;
            option.type = adapter.items.get(position).style;
            AppUtils.openContactAction(adapter.context, option);
        } else {
            Intent viewIntent = new Intent(adapter.context, ItemViewAct.class);
            viewIntent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", adapter.items.get(position).viewUid);
            adapter.context.startActivity(viewIntent);
        }
    }
}
