package app.ui;

import android.view.View;

/**
 * Click handler that calls dismiss() on its OrderSettingDialog and does nothing else.
 */
public class OrderSettingDismissListener implements View.OnClickListener {
    public final OrderSettingDialog dialog;

    public OrderSettingDismissListener(OrderSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
