package app.myapp3;

import android.content.DialogInterface;

/**
 * Confirms turning the discount off: the switch is unchecked before the flag is sent.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final MyAppDiscountFragment fragment;

    public DialogCancelListener(MyAppDiscountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.v.discountSwitch.setChecked(false);
        fragment.updateDiscountFlag();
    }
}
