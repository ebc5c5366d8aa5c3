/*
 * Turns a tap into an AppSettingDialog bottom sheet with the fragment as its callback target and
 * the fragment's searchItems as its list. It differs from the sibling option listeners only in the
 * 0 passed to setData.
 */
package app.myapp5;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.AppSettingDialog;

/**
 * Opens the app setting sheet in mode 0 for the fragment's loaded settings.
 */
public class SearchBoxOptionClickListener implements View.OnClickListener {
    public final MyAppSettingFragment fragment;

    public SearchBoxOptionClickListener(MyAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both checks must pass, because app is handed to the dialog and getActivity supplies the
        // fragment manager; otherwise the tap is dropped.
        if (fragment.app != null && fragment.getActivity() != null) {
            AppSettingDialog dialog = new AppSettingDialog();
            dialog.setData(fragment.app, 0, fragment, fragment.searchItems);
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "app_setting_dialog");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        }
    }
}
