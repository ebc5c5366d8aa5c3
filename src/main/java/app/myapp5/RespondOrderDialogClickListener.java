/*
 * Opens OrderSettingDialog as a cancelable bottom sheet tagged order_dialog, passing the
 * fragment's settings, 6 and the fragment to setData. Clicks before fragment.settings loads do
 * nothing; the sibling listeners differ only in that number.
 */
package app.myapp5;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.OrderSettingDialog;

public class RespondOrderDialogClickListener implements View.OnClickListener {

    public final MyAppOrderSettingFragment fragment;

    public RespondOrderDialogClickListener(MyAppOrderSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.settings != null) {
            OrderSettingDialog dialog = new OrderSettingDialog();
            dialog.setData(fragment.settings, 6, fragment);
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "order_dialog");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        }
    }
}
