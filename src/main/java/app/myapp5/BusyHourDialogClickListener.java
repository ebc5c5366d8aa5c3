/*
 * Opens the order-setting bottom-sheet dialog when its view is clicked, handing the dialog the
 * fragment's settings, the code 3 and the fragment itself through setData.
 */
package app.myapp5;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.OrderSettingDialog;

public class BusyHourDialogClickListener implements View.OnClickListener {

    private final MyAppOrderSettingFragment fragment;

    public BusyHourDialogClickListener(MyAppOrderSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before the fragment's settings have loaded are ignored, so the dialog
        // never receives null settings.
        if (fragment.settings != null) {
            OrderSettingDialog orderDialog = new OrderSettingDialog();
            orderDialog.setData(fragment.settings, 3, fragment);
            orderDialog.show(fragment.getActivity().getSupportFragmentManager(), "order_dialog");
            orderDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            orderDialog.setCancelable(true);
        }
    }
}
