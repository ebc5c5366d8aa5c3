/*
 * Handles a tap on one store row of a StoreListAdapter. It marks the row as selected and redraws
 * the list. If the listing has both an id and a title, it writes them into the form that opened
 * the StoreListBottomSheet and closes the sheet.
 */
package app.adapter2;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.Listing;
import app.mycomponent.MyMapFormFragment;
import app.mycomponent.MyMapCreateFormFragment;
import app.ui.StoreListBottomSheet;

public class OptionClickListener implements View.OnClickListener {

    public final StoreListAdapter adapter;
    public final Listing option;
    /**
     * Row index stored into the adapter's selectedPosition when tapped.
     */
    public final int position;

    public OptionClickListener(StoreListAdapter adapter, int position, Listing option) {
        this.adapter = adapter;
        this.position = position;
        this.option = option;
    }

    @Override
    public void onClick(View view) {

        // notifyDataSetChanged rebinds every row, so each one is redrawn against the new
        // selectedPosition.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        StoreListBottomSheet listener = adapter.listener;
        String uniqueId = option.uniqueId;
        String name = option.title;
        // If either the id or the title is null, the selection still changes, but no form is
        // filled and the sheet stays open.
        if (uniqueId != null && name != null) {
            // Hand the picked store to whichever form opened the sheet
            int formType = listener.selectedIndex;
            // formType 1 fills MyMapFormFragment and 0 fills MyMapCreateFormFragment, as their store
            // buttons set it. Any other value shows a warning and does not call h().
            if (formType == 1) {
                // The edit form receives the id in iconName, and its store input shows the title.
                MyMapFormFragment form = listener.shopSearchHelper;
                form.iconName = uniqueId;
                form.views.storeInput.setText(name);
                listener.dismiss();
            } else if (formType == 0) {
                // The create form receives the id in appUid, and its store field shows the title.
                MyMapCreateFormFragment form = listener.storeDataSource;
                form.appUid = uniqueId;
                form.views.store.setText(name);
                listener.dismiss();
            } else {
                Toast.makeText(listener.getContext(), R.string.dialog_list_store_warning, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
