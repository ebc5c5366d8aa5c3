/*
 * Watches the voucher field of CartServiceVariantFragment and drops any applied discount as soon
 * as the text changes.
 */
package app.cart;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ServiceVoucherTextWatcher implements TextWatcher {

    public final CartServiceVariantFragment checkoutFragment;

    public ServiceVoucherTextWatcher(CartServiceVariantFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (s.length() > 0) {

            this.checkoutFragment.views.discountButton.setVisibility(View.VISIBLE);

        } else {

            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // while the user types.
            this.checkoutFragment.views.discountButton.setVisibility(View.INVISIBLE);
        }

        // The code is cleared on every edit, even one that restores the same text, so a voucher
        // must be checked again before checkout sends it. The totals are then recomputed with a
        // discount of 0.
        this.checkoutFragment.discountCode = null;
        this.checkoutFragment.discountAmount = 0;

        this.checkoutFragment.updateTotalsWithDiscount();
    }
}
