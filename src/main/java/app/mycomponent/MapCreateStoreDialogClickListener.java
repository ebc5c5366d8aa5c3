/*
 * Opens a bottom sheet listing stores for the owner's appId, with the owner as its data source and
 * the first entry preselected.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.ui.StoreListBottomSheet;

public class MapCreateStoreDialogClickListener implements View.OnClickListener {
    public final MyMapCreateFormFragment owner;

    public MapCreateStoreDialogClickListener(MyMapCreateFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // getActivity returns null once the fragment is detached, and the click then does nothing.
        if (owner.getActivity() != null) {
            StoreListBottomSheet bottomSheetDialog = new StoreListBottomSheet();
            bottomSheetDialog.appId = owner.appId;
            bottomSheetDialog.storeDataSource = owner;
            bottomSheetDialog.selectedIndex = 0;
            bottomSheetDialog.show(owner.getActivity().getSupportFragmentManager(), "store_dialog");
            bottomSheetDialog.setStyle(1, R.style.BottomSheetDialogTheme);
        }
    }
}
