/*
 * Forwards any click to CartFragment.openAddressFragment, passing the cart fragment this listener
 * was built with.
 */
package app.cart;

import android.view.View;

public class CartFragmentClickListener implements View.OnClickListener {

    public final CartFragment cartFragment;

    public CartFragmentClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        CartFragment.openAddressFragment(this.cartFragment);
    }

}
