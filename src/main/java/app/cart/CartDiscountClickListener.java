/*
 * Holds a non-null CartFragment and hands every click to it without checking which view was
 * tapped, so one instance can serve several views.
 */
package app.cart;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Forwards a discount button tap to CartFragment.checkDiscount.
 */
public class CartDiscountClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public CartDiscountClickListener(@NonNull CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkDiscount();
    }
}
