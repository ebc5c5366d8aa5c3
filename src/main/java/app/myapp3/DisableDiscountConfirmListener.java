package app.myapp3;

import android.content.DialogInterface;

/**
 * Confirms turning the discount off: the switch is unchecked before the flag is sent.
 */
public class DisableDiscountConfirmListener implements DialogInterface.OnClickListener {
    public final MyAppDiscountFragment fragment;

    public DisableDiscountConfirmListener(MyAppDiscountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.v.discountSwitch.setChecked(false);
        fragment.updateDiscountFlag();
    }
}
