/*
 * Opens the mode-switch bottom-sheet dialog when clicked. The dialog gets the fragment's app list,
 * with the clicked item's viewUid preselected, and can be dismissed by cancelling.
 */
package app.inbox;

import android.view.View;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.model.AppInfo;
import app.ui.SwitchModeDialog;

public class SwitchModeSheetClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final AppInfo item;

    public SwitchModeSheetClickListener(MainFragment fragment, AppInfo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        SwitchModeDialog dialog = new SwitchModeDialog();
        dialog.apps = fragment.apps;
        dialog.selectedApp = item.viewUid;
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "switch_mode");
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        dialog.setCancelable(true);
    }
}
