package app.ui;

import android.view.View;

/**
 * Click handler that calls h() on its OrderSettingDialog and does nothing else.
 */
public class DismissClickListener7 implements View.OnClickListener {
    public final OrderSettingDialog dialog;

    public DismissClickListener7(OrderSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
