package app.myapp5;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.OrderSettingDialog;

/**
 * Same as MinOrderPriceDialogClickListener except it passes 1 to setData where that one passes 0. Clicks
 * before settings load do nothing.
 */
public class OrderTypeDialogClickListener
  implements View.OnClickListener {

    //region Fields

    public final MyAppOrderSettingFragment fragment;

    //endregion

    //region Constructor

    public OrderTypeDialogClickListener(MyAppOrderSettingFragment fragment) {
        this.fragment = fragment;
    }

    //endregion

    //region Listener Implementation

    @Override
    public void onClick(View view) {
        // Show the order setting dialog.
        if (fragment.settings != null) {
            OrderSettingDialog dialog = new OrderSettingDialog();
            dialog.setData(fragment.settings, 1, fragment);
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "order_dialog");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        }
    }

    //endregion

}
