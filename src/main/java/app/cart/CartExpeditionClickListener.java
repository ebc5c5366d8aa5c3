/*
 * Handles a tap on the cart's expedition-type control. It first hides the keyboard. If an
 * expedition is already set on the checkout state, it pushes an ExpeditionTypeFragment into the
 * activity's container with custom animations and a back-stack entry. Without one, it shows a
 * toast asking for an expedition instead.
 */
package app.cart;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;

import app.util.ViewUtils;
import app.util2.AppUtils;

public class CartExpeditionClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public CartExpeditionClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CartFragment cartFragment = this.fragment;
        AppUtils.hideKeyboard(cartFragment.getActivity());
        // A non-null invoiceNo is taken to mean an expedition has been chosen; the expedition list
        // writes the chosen label into this field.
        if (this.fragment.checkout.invoiceNo != null) {
            FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            ExpeditionTypeFragment etf = new ExpeditionTypeFragment();
            fragmentTransaction.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
            fragmentTransaction.replace(R.id.container, etf);
            // Adding the transaction to the back stack lets the back button return to the cart
            // screen.
            fragmentTransaction.addToBackStack(ExpeditionTypeFragment.class.getName());
            fragmentTransaction.commit();
            return;
        }
        ViewUtils.showToast(this.fragment, R.string.cart_expedition_not_select_expedition, 0);
    }
}
