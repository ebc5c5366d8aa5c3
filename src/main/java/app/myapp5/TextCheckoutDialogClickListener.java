/*
 * Opens the order setting bottom-sheet dialog for the order settings screen, passing the loaded
 * settings, the value 9 and the fragment; taps before the settings load do nothing.
 */
package app.myapp5;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.OrderSettingDialog;

public class TextCheckoutDialogClickListener implements View.OnClickListener {

    public final MyAppOrderSettingFragment fragment;

    public TextCheckoutDialogClickListener(MyAppOrderSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.settings != null) {
            OrderSettingDialog dialog = new OrderSettingDialog();
            // Differs from MaxRadiusDialogClickListener only in passing 9 instead of 10.
            dialog.setData(fragment.settings, 9, fragment);

            // The dialog is shown through the activity's fragment manager, so
            // fragment.getActivity() must be non-null when the tap arrives.
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "order_dialog");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        }
    }
}
