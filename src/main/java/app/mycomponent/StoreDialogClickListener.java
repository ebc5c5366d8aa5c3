/*
 * Opens a store list bottom sheet for the map form, giving it the app id, the form fragment as the
 * search helper and a preselected index of 1.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.ui.StoreListBottomSheet;

public class StoreDialogClickListener implements View.OnClickListener {

    public final MyMapFormFragment fragment;

    public StoreDialogClickListener(MyMapFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no fragment manager, so the tap then does nothing.
        if (fragment.getActivity() != null) {
            StoreListBottomSheet dialog = new StoreListBottomSheet();
            dialog.appId = fragment.appId;
            dialog.shopSearchHelper = fragment;
            dialog.selectedIndex = 1;
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "store_dialog");
            // The bottom sheet theme is set after the sheet has been shown.
            dialog.setStyle(1, R.style.BottomSheetDialogTheme);
        }
    }
}
