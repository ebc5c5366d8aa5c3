/*
 * Enables the cart fragment's dropship name and phone inputs while the watched checkbox is
 * checked, and disables both when it is unchecked.
 */
package app.cart;

import android.widget.CompoundButton;

public class CartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CartFragment cartFragment;

    public CartCheckedChangeListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.cartFragment.views.dropshipNameInput.setEnabled(isChecked);
        this.cartFragment.views.dropshipPhoneInput.setEnabled(isChecked);
    }

}
