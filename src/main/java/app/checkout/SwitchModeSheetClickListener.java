/*
 * On each click, builds a new SwitchModeDialog, passes it the fragment's app list with the viewUid
 * of the AppInfo given at construction as the selected app, and shows it over the fragment's
 * activity.
 */
package app.checkout;

import android.view.View;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.model.AppInfo;
import app.ui.SwitchModeDialog;

public class SwitchModeSheetClickListener implements View.OnClickListener {
    public final WebFragment fragment;
    public final AppInfo app;

    public SwitchModeSheetClickListener(WebFragment fragment, AppInfo app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        SwitchModeDialog dialog = new SwitchModeDialog();
        // Both fields are set before show(..., "switch_mode"); setStyle and setCancelable follow it.
        dialog.apps = this.fragment.apps;
        dialog.selectedApp = this.app.viewUid;
        // getActivity() is null when the fragment is detached, and this call would then throw.
        dialog.show(this.fragment.getActivity().getSupportFragmentManager(), "switch_mode");
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        // Cancelable, so the back key or a tap outside closes the dialog.
        dialog.setCancelable(true);
    }
}
