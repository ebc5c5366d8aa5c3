/*
 * On click, opens ItemViewAct with the dialog's mapsLink in the selected_list_view_id extra,
 * started from the dialog's context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

public class ItemViewClickListener implements View.OnClickListener {

    public final MapsDialog dialog;
    public ItemViewClickListener(MapsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.getContext(), ItemViewAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", dialog.mapsLink);
        dialog.getContext().startActivity(intent);
    }
}
