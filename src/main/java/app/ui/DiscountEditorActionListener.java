package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done action on the discount field checks the discount with the server.
 */
public class DiscountEditorActionListener implements TextView.OnEditorActionListener {
    public final DiscountDialogFragment fragment;

    public DiscountEditorActionListener(DiscountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            DiscountDialogFragment.checkDiscount(fragment);
            return true;
        }
        return false;
    }
}
