/*
 * Reacts to edits of the voucher field in a CartFragment. The discount button is shown only while
 * the field has text. Any applied voucher is dropped by clearing voucherCode and zeroing
 * discountAmount before the totals are recomputed, so after any edit the discount has to be
 * checked again.
 */
package app.cart;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

public class VoucherTextWatcher implements TextWatcher {
    public final CartFragment fragment;

    public VoucherTextWatcher(@NonNull CartFragment fragment) {
        this.fragment = fragment;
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
            fragment.views.discountButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.discountButton.setVisibility(View.INVISIBLE);
        }
        fragment.voucherCode = null;
        fragment.discountAmount = 0;
        fragment.updateDiscountTotal();
    }
}
