/*
 * Opens InterfaceUserDialog as a cancelable, untitled bottom-sheet-styled dialog when the view is
 * clicked. The dialog gets the fragment's loaded appSetting, mode 0 and the fragment itself as its
 * account.
 */
package app.myapp5;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.InterfaceUserDialog;

public class InterfaceUserClickListener implements View.OnClickListener {

    public final MyAppInterfaceUserSettingFragment fragment;

    public InterfaceUserClickListener(MyAppInterfaceUserSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // appSetting is filled by ViewInterfaceUserResponseListener after a successful load, so
        // clicks before then, or after a failed load, do nothing.
        if (fragment.appSetting != null) {
            InterfaceUserDialog dialog = new InterfaceUserDialog();
            dialog.settings = fragment.appSetting;
            dialog.mode = 0;
            dialog.account = fragment;
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "interface_user_dialog");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        }
    }
}
