/*
 * Opens the order settings bottom sheet for the fragment's current settings when the view is
 * clicked, passing the code 10 and the fragment itself to OrderSettingDialog.setData.
 */
package app.myapp5;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.OrderSettingDialog;

public class MaxRadiusDialogClickListener implements View.OnClickListener {

    public final MyAppOrderSettingFragment fragment;

    public MaxRadiusDialogClickListener(MyAppOrderSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // While settings is null the click does nothing, so no dialog can open without data to
        // edit.
        if (fragment.settings != null) {
            OrderSettingDialog dialog = new OrderSettingDialog();
            // Differs from TextCheckoutDialogClickListener only in passing 10 instead of 9.
            dialog.setData(fragment.settings, 10, fragment);

            dialog.show(fragment.getActivity().getSupportFragmentManager(), "order_dialog");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        }
    }
}
